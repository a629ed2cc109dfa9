package com.quavinor.glassfactoryapp.models;

/**
 * One category of the home grid: its name, id and picture address.
 */
public class datacatogrymodel {

    /**
     * Fields are public and also have setters; nothing checks values, so any may stay null.
     */
    public String header;
    /**
     * The id is kept as text; the grid shows it as is, such as "1".
     */
    public String id;
    public String image;

    public void setHeader(String header) {this.header = header;}

    public void setId(String id) {this.id = id;}

    public void setImage(String image) {this.image = image;}

    public String getHeader(){ return header; }

    public String getId(){ return id; }

    public String getImage() {return image;}
}
