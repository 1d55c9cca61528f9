/*
 * Static checks for form input (email, phone, password, lengths) and builders for the
 * rupee-priced, quantity, size, address and countdown labels the screens show. Each method is
 * independent and keeps no state; most formatting methods only concatenate their arguments into
 * fixed text.
 */
package com.calvefen.whatyoulost.utility;

import android.text.TextUtils;
import android.util.Patterns;

import com.calvefen.whatyoulost.model.cartModel.CartList;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validations {

    /*Check email is valid or not*/
    public static boolean isValidEmail(CharSequence target) {
        // Null or empty input returns false before the pattern is applied.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /*Check EditText field is Null or Not*/
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /*Check Password length is valid or Not*/
    public static boolean checkPasswordLength(String password) {
        // Returns true when the password is too short (under 6 characters), so true means invalid;
        // a null password throws.
        return password.length() < 6;
    }

    public static boolean mobileN0(String value) {
        Pattern pattern = Pattern.compile("(0|91)?[7-9][0-9]{9}");
        Matcher matcher = pattern.matcher(value);
        // find plus comparing the group to the whole value accepts only a string that is entirely
        // one match; for example "919876543210" passes through the optional 91 prefix followed by
        // ten digits starting 7 to 9.
        return matcher.find() && matcher.group().equals(value);
    }



    public static boolean isValidMobile(String phone) {
        // This pattern with matches() catches a string that is one digit repeated four or more
        // times, such as "9999999999", which is rejected even though it fits the number format.
        Pattern pattern = Pattern.compile("(\\d)(\\1){3,}");
        // Allows an optional +91 followed by an optional dash or space, then an optional 0 and an
        // optional 91, then ten digits starting 6 to 9; for example "+91 9876543210" is accepted.
        if (phone.matches("^(\\+91[\\-\\s]?)?[0]?(91)?[6789]\\d{9}$") && !pattern.matcher(phone).matches()) {
            return true;
        } else {
            return false;
        }

    }

    public static boolean isValidPassword(String pwd) {
        boolean isValid = false;

        Pattern pattern;
        Matcher matcher;

        // Needs at least one digit, one lowercase and one uppercase letter and six or more
        // characters of any kind; "Abc123" passes, "abc123" does not.
        final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{6,}$";

        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(pwd);

        if (matcher.matches()) {

            isValid = true;
        }
        return isValid;

    }

    /**
     * For example 3725 seconds gives "1:02:05", while 125 seconds gives "Your OTP is valid for
     * 02:05"; the prefix appears only when under an hour.
     */
    public static String stringForTimeinSecond(int totalSeconds) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : "Your OTP is valid for " + formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public static boolean isLength(String value) {
        // True when the value is shorter than 50 characters.
        return value.length() < 50;
    }

    public static boolean isLength_10(String value) {
        return value.length() < 10;
    }

    public static String stringForPrice(int quantity, int price) {
        // With a positive quantity the amount is quantity times price, so 3 and 50 give "Amount:
        // 150 Rs"; zero or negative quantity shows the unit price alone.
        if (quantity > 0) {
            return "Amount: " + String.valueOf(quantity * price) + " Rs";
        } else {
            return "Amount: " + price + " Rs";
        }
    }

    public static String stringPrice(String price) {
        return "Price:  \u20B9 " + price;
    }
    public static String stringPricedouble(int mPrice) {
        // Converting to double appends ".0", so 250 becomes " ₹ 250.0".
        return  " \u20B9 " + (double)mPrice;
    }
    /**
     * Sums price times quantity across the cart; an empty list returns "0.0" without the rupee
     * sign.
     */
    public static String stringTotalPrice(List<CartList> cartList) {
        double totalAmount = 0.0;
        if (cartList.size() > 0) {
            int length = cartList.size();

            for (int i = 0; i < length; i++) {
                totalAmount += cartList.get(i).getMPrice() * cartList.get(i).getQuantity();
            }
            return "\u20B9 " + totalAmount;
        } else {
            return "0.0";
        }
    }

    public static String stringNoItems(int noItems) {
        return "Price ( " + noItems + " Items )";
    }

    public static String stringForDimension(String name) {
        return "Dimension: " + name + "px * " + name + "px";
    }

    public static String stringForDimensionWithText(String name) {
        return name + " * " + name;
    }

    /**
     * Only the first null line, checked from line1 to line6, is left out; line1 is followed by a
     * comma without a space, and line6 is preceded by "- ".
     */
    public static String setAddress(String line1, String line2, String line3, String line4, String line5, String line6) {
        String address = "";
        if (line1 == null) {
            address = "" + line2 + ", " + line3 + ", " + line4 + ", " + line5 + "- " + line6;
        } else if (line2 == null) {
            address = "" + line1 + "," + line3 + ", " + line4 + ", " + line5 + "- " + line6;
        } else if (line3 == null) {
            address = "" + line1 + "," + line2 + ", " + line4 + ", " + line5 + "- " + line6;
        } else if (line4 == null) {
            address = "" + line1 + "," + line2 + ", " + line3 + ", " + line5 + "- " + line6;
        } else if (line5 == null) {
            address = "" + line1 + "," + line2 + ", " + line3 + ", " + line4 + "- " + line6;
        } else if (line6 == null) {
            address = "" + line1 + "," + line2 + ", " + line3 + ", " + line4 + ", " + line5;
        } else {
            address = "" + line1 + "," + line2 + ", " + line3 + ", " + line4 + ", " + line5 + "- " + line6;
        }
        return address;
    }

    public static String setTagSize(String mSize) {
        return "Size: " + mSize;
    }
    public static String setOrderNo(String orderNo) {
        return "Order No: \n" + orderNo;
    }

    public static String setTotalPriceAndQuantity(Integer quantity, Integer mPrice) {
        return "Qty:-"+quantity +" | Price:-" +"  \u20B9 "+ mPrice;
    }
    public static String setTotalPriceAndQuantity(Integer price) {
        return "Total:-" +"  \u20B9 "+ price;
    }
}
