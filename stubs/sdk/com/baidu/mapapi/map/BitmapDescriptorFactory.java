// Stand-in for the Baidu map SDK, which no registry serves.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        // Keeps only the id; the Baidu factory loads the image.
        return new BitmapDescriptor(resourceId);
    }
}
