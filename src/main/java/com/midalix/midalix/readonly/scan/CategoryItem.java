package com.midalix.midalix.readonly.scan;

/**
 * One image folder of the device as the album list shows it: the folder's name, how many images
 * it holds and the path of its newest image, used as the cover.
 */
public class CategoryItem {
    public String name;
    public int count;
    public String coverPath;

    public String getTitle() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getImagePath() {
        return coverPath;
    }
}
