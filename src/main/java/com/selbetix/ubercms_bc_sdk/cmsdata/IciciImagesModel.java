/*
 * Pairs a list of image strings with an int statusId; the list reference is stored and returned as
 * given, so the caller and this object share it, and statusId stays 0 after the empty constructor.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.List;

public  class IciciImagesModel {
    private List<String> images;
    private int statusId;

    public IciciImagesModel(List<String> images, int statusId) {
        this.images = images;
        this.statusId = statusId;
    }

    public IciciImagesModel() {

    }

    public List<String> getImages() {
        return images;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    @Override
    public String toString() {
        return "IciciImagesModel{" +
                "images=" + images +
                ", statusId=" + statusId +
                '}';
    }
}
