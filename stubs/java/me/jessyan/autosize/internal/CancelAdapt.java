// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CancelAdapt): marks an activity whose
// sizes are not scaled to the design width. Nothing scales screens here, so the mark only records it.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
