// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served here): the marker of an activity whose
// sizes are not adapted.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
