// Stands in for com.weigan.loopview.OnItemSelectedListener (LoopView wheel library, not served by the
// package registry): told the index the wheel settled on.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
