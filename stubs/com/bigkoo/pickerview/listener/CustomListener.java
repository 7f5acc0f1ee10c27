// Small stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written from the
// app's calls; the custom layout once inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
