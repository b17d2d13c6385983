package com.nornetia.ui.training;

import com.nornetia.ui.event.BaseEvent;

/**
 * The parts of the running training were reordered; the part pages are rebuilt once the
 * training comes back from the job.
 */
public class ReorderPartsEvent extends BaseEvent {
}
