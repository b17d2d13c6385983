package com.nornetia.model;

import java.util.List;

/**
 * A titled group of BaseEnum values (toString gives the title), shown as one filter section.
 */
public interface BaseEnumGroup {

    List<? extends BaseEnum> getList();
}
