package com.nornetia.model;

/**
 * Content of one page of a presentation pager: indication line, title, html description, the
 * label of the action button (info, none when empty) and the page images.
 */
public class PresentationPage {

    public String indication;
    public String title;
    public String description;
    public String info;
    public boolean isUrl;
    public PresentationPageImages images;

    public PresentationPage() {
    }

    public PresentationPage(String indication, String title, String description, String info, boolean isUrl,
                            PresentationPageImages images) {
        this.indication = indication;
        this.title = title;
        this.description = description;
        this.info = info;
        this.isUrl = isUrl;
        this.images = images;
    }
}
