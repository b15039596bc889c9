// Stand-in for the Segmentify Android SDK (not served by the registry): the callback that receives
// what a Segmentify call loaded.
package com.segmentify.segmentifyandroidsdk.utils;

public interface SegmentifyCallback<T> {
    void onDataLoaded(T data);
}
