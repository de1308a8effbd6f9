/* Stand-in for the ad SDK's listener: the SDK calls it as an ad loads, fails or closes. */
package com.finder.ij.h;

public interface ADListener {
    void onSuccess();

    void onError(ADError error);

    void onClose();
}
