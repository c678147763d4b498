// Stand-in for Google Mobile Ads' UnifiedNativeAd (j): the no-fill stand-in never makes one.
package com.google.android.gms.ads.formats;

import java.util.List;

public interface j {
    String a(); // headline

    List<b_2.b_3> b(); // images

    String c(); // body

    b_2.b_3 d(); // icon

    String e(); // call to action

    String f(); // advertiser

    Double g(); // star rating

    String h(); // store

    String i(); // price

    VideoController j();

    interface VideoController {
        /** hasVideoContent */
        boolean b();
    }

    /** OnUnifiedNativeAdLoadedListener */
    interface a_2 {
        void a(j ad);
    }
}
