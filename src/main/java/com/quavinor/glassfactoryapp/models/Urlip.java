package com.quavinor.glassfactoryapp.models;

/**
 * Endpoint addresses shared by the screens; only URL_getcatogrydata is final, the rest can be
 * reassigned at runtime.
 */
public class Urlip {

    /**
     * The system property factory.url (for example http://127.0.0.1:8080), when set, takes the place
     * of the scheme and host of every address below; unset, each address stays as written.
     */
    static String at(String address) {
        String server = System.getProperty("factory.url");
        return server == null ? address : server + address.substring(address.indexOf('/', address.indexOf("//") + 2));
    }

    public static final String URL_getcatogrydata = at("https://factory-api.example/apiapp/getcatgrydata.php");
    public static String URL_getprodata = at("https://factory-api.example/apiapp/getCatproducts.php"); // get products data and same catogry

    /**
     * Base for product images: the server's image name is appended directly, so this must end with
     * a slash.
     */
    public static String Url_images = at("http://factory-api.example/Images/");

     public static String URL_postdata = at("https://factory-api.example/apiapp/insertOrder.php");        // post order send from app the url path

    public static String URL_CreateAccount = at("https://factory-api.example/apiapp/craetaccount.php");
    public static String URL_accountLogin = at("https://factory-api.example/apiapp/logincustomer.php");

     public static String URL_getImagesdata = at("https://factory-api.example/apiapp/getproImages.php");        // get products images data to product packge
    public static String URL_forgetpassword = at("https://factory-api.example/apiapp/getpassword.php");        // get  password user

}
