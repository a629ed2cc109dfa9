/*
 * Models one product from the server, with an id, name, description, image path, status and date
 * for each instance, plus one category id shared by the whole class.
 */
package com.quavinor.glassfactoryapp.models;

import java.util.Date;

public class product {

    public String proid;
    public String proname;
    public String prodescrption;
    public String image;
    /**
     * This field is static, so calling setCatgryID on any instance replaces the single value that
     * every caller of getCatgryID sees.
     */
    public static String CatgryID;
    private product prodata;
    public boolean prostatu;
    public Date prodate;


    /**
     * Returns null until getprodata has run once on this instance.
     */
    public product getProdata() {
        return  prodata;
    }
    public void setCatgryID(String catgryID)
    {
        this.CatgryID=catgryID;
    }

    public product getprodata()
    {
        if(prodata==null)
        {
            prodata=new product();
        }
        return prodata;
    }
    public static String getCatgryID() { return CatgryID; }

    public void setImage(String image) {this.image = image;}

    public String getImage() {return image;}

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public void setProdescrption(String prodescrption) {
        this.prodescrption = prodescrption;
    }

    public void setProstatu(boolean prostatu) {
        this.prostatu = prostatu;
    }

    public void setProdate(Date prodate) {
        this.prodate = prodate;
    }

    /**
     * String.valueOf turns an unset proid into the text "null" instead of a null reference.
     */
    public String getProid() { return String.valueOf(proid); }

    public String getProname(){ return proname; }

    public String getProdescrption(){ return prodescrption; }

    public boolean isProstatu() { return prostatu; }

    public Date getProdate() { return prodate; }
}
