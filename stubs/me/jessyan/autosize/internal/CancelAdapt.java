// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): an activity implementing this keeps the
// system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
