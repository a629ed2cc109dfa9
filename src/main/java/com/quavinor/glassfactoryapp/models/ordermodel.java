/*
 * Carries one order line as plain strings: product id, name, description and image, then customer,
 * side, size, shaft, curtain, count, note and quantity values. Each field is public and has a
 * getter and a setter that store or return the reference with no checks. A value read back is
 * exactly what was last set, or null if it was never set. Nothing here parses, validates or links
 * one field to another.
 */
package com.quavinor.glassfactoryapp.models;

public class ordermodel {
    public String pro_name;
    public String pro_desc;
    public String pro_img;
    /**
     * Pro_id and Img are separate from pro_name, pro_desc and pro_img, and no method copies
     * between Img and pro_img, so each must be set on its own.
     */
    public String Pro_id;
    public String Img;
    public String getPro_id() {
        return Pro_id;
    }
    public void setPro_id(String Pro_id) {
        this.Pro_id = Pro_id;
    }
    public String getImg() {
        return Img;
    }
    public void setImg(String Img) {
        this.Img = Img;
    }


    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public void setPro_desc(String pro_desc) {
        this.pro_desc = pro_desc;
    }

    public void setPro_img(String pro_img) {
        this.pro_img = pro_img;
    }

    public String getPro_name() { return pro_name; }

    public String getPro_desc() {
        return pro_desc;
    }

    public String getPro_img() {
        return pro_img;
    }

	 /**
	  * TALLSHAFT is a separate field from TALLSHFT below. setTALLSHAFT and setTALLSHFT write
	  * different fields, so a value set through one is not returned by the other's getter.
	  */
	 public String TALLSHAFT;

    public void setTALLSHAFT(String TALLSHAFT) {
        this.TALLSHAFT = TALLSHAFT;
    }
    public String getTALLSHAFT(){ return TALLSHAFT; }

    /**
     * Measurements and counts such as TALL, WIDTH, HANDNUMBER, TKHREEMNUMB and QTY are kept as
     * text. A caller that needs numbers must parse them and handle null or non-numeric values
     * itself.
     */
    public String CUST_PHONE;                    // تلفن الزبون
    public String SIDENAME;                    // اسم الجانب
    public String CUSTNAME;                    // اسم الزبون
    public String HANDNUMBER;                    // عدد اليد
    public String TALL;                    // طول
    public String WIDTH;                    // عرض
    public String TYPESHFT;                    // النوع الشفت 
    public String TALLSHFT;                    // الطول الشفت
    public String WIDTHHFT;                    // العرض الشفت
    public String SECRTTYPE;                    //       نوع الستارة
    public String TKHREEMNUMB;                    // عدد الثكار
    public String NOTE;                    // ملاحظة 
    public String QTY;                // عدد الكميات


    /**
     * Each setter stores the given string as is, including null or empty. Because the fields are
     * public, other code can also write them without going through the setters.
     */
    public void setCUST_PHONE(String CUST_PHONE){
        this.CUST_PHONE = CUST_PHONE;
    }
    public void setSIDENAME(String SIDENAME){
        this.SIDENAME = SIDENAME;
    }
    public void setCUSTNAME(String CUSTNAME){
        this.CUSTNAME = CUSTNAME;
    }
    public void setHANDNUMBER(String HANDNUMBER){
        this.HANDNUMBER = HANDNUMBER;
    }
    public void setTALL(String TALL){
        this.TALL = TALL;
    }
    public void setWIDTH(String WIDTH){
        this.WIDTH = WIDTH;
    }
    public void setTYPESHFT(String TYPESHFT){
        this.TYPESHFT = TYPESHFT;
    }
    public void setTALLSHFT(String TALLSHFT){
        this.TALLSHFT = TALLSHFT;
    }
    public void setWIDTHHFT(String WIDTHHFT){
        this.WIDTHHFT = WIDTHHFT;
    }
    public void setSECRTTYPE(String SECRTTYPE){
        this.SECRTTYPE = SECRTTYPE;
    }
    public void setTKHREEMNUMB(String TKHREEMNUMB){
        this.TKHREEMNUMB = TKHREEMNUMB;
    }
    public void setNOTE(String NOTE){
        this.NOTE = NOTE;
    }
    public void setQTY(String QTY){this.QTY = QTY; }


    public String getCUST_PHONE(){         return CUST_PHONE;         }
    public String getSIDENAME(){ return SIDENAME; }
    public String getCUSTNAME(){ return CUSTNAME; }
    public String getHANDNUMBER(){ return HANDNUMBER; }
    public String getTALL(){ return TALL; }
    public String getWIDTH(){ return WIDTH; }
    public String getTYPESHFT() {
        return TYPESHFT;
    }
    public String getTALLSHFT() {
        return TALLSHFT;
    }
    public String getWIDTHHFT(){ return WIDTHHFT; }
    public String getSECRTTYPE(){ return SECRTTYPE; }
    public String getTKHREEMNUMB(){ return TKHREEMNUMB; }
    public String getNOTE(){ return NOTE; }
    public String getQTY() { return QTY; }


}
