package com.quavinor.glassfactoryapp.models;

/**
 * Endpoint addresses shared by the screens; only URL_getcatogrydata is final, the rest can be
 * reassigned at runtime.
 */
public class Urlip {
    public static final String URL_getcatogrydata = "https://factory-api.example/apiapp/getcatgrydata.php";
    public static String URL_getprodata = "https://factory-api.example/apiapp/getCatproducts.php"; // get products data and same catogry

    /**
     * Base for product images: the server's image name is appended directly, so this must end with
     * a slash.
     */
    public static String Url_images = "http://factory-api.example/Images/";

     public static String URL_postdata = "https://factory-api.example/apiapp/insertOrder.php";        // post order send from app the url path

    public static String URL_CreateAccount = "https://factory-api.example/apiapp/craetaccount.php";
    public static String URL_accountLogin = "https://factory-api.example/apiapp/logincustomer.php";

     public static String URL_getImagesdata = "https://factory-api.example/apiapp/getproImages.php";        // get products images data to product packge
    public static String URL_forgetpassword = "https://factory-api.example/apiapp/getpassword.php";        // get  password user

}
