/*
 * Holds an image id and path with a getter and setter for each, plus a nested imgModel that
 * getimagModel creates on demand.
 */
package com.quavinor.glassfactoryapp.models;

public class imgModel {
    private imgModel imgdata;
    public String imgId;
    public String imagpath;


    public String getImgId() {
        return imgId;
    }

    public String getImagpath() {
        return imagpath;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setImagpath(String imagpath) {
        this.imagpath = imagpath;
    }

    /**
     * The nested instance is made on the first call and returned on every later call; its own
     * fields start as null.
     */
    public imgModel getimagModel()
    {
        if(imgdata==null)
        {
            imgdata=new imgModel();
        }
        return imgdata;
    }
}
