/*
 * Helpers for turning picked photos into small upright JPEG files in the cache, reformatting
 * server date strings for display, and showing message dialogs. getCompressed calls
 * decodeImageFromFiles, which first subsamples the image toward a 400 by 400 target and then turns
 * it to match its EXIF orientation. Most date helpers parse one fixed pattern and format another,
 * returning null when parsing fails. parseDatefromServer rebuilds a server timestamp as a
 * "yyyy-MM-dd HH:mm:ss" string and passes it to parseDay, parseTime and parseDateWithName to build
 * a relative label. The two AlertBox overloads show a stock AlertDialog or the app's custom
 * layout.
 */
package com.calvefen.whatyoulost.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.calvefen.whatyoulost.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

public class Util {

    /**
     * Second-resolution timestamp pattern used to name compressed files, so two calls within the
     * same second produce the same file name and the later write replaces the earlier file.
     */
    public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyyMMddHHmmss",
            Locale.getDefault());

    /**
     * Writes a copy of the image at path as a JPEG (quality 85) into an ImageCompressor folder in
     * the cache, and returns that file. Write failures, and a file that is not an image, surface as
     * IOException.
     */
    public static File getCompressed(Context context, String path)
            throws IOException {
        // A null context is rejected up front because the cache directory lookups below need it.
        if (context == null) {
            throw new NullPointerException(
                    "Context must not be null.");
        }
        // External cache is preferred; when it is unavailable (null) the internal cache directory
        // is used instead.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        String cacheDirPath = cacheDir.getAbsolutePath()
                + "/ImageCompressor";
        Bitmap scaledBitmap = null;
        File f = new File(cacheDirPath);
        if (!f.exists()) {
            f.mkdirs();
        }

        // The image is only subsampled by powers of two, so the result stays at or above 400 by
        // 400 when the source is large enough, rather than being exactly that size.
        scaledBitmap = decodeImageFromFiles(path, 400, 400);
        if (scaledBitmap == null) {
            throw new IOException("Not an image: " + path);
        }

        //Setting the path of the Compressed Image File
        File actualImage = new File(f, SDF.format(new Date()) + ".jpg");
        // The whole JPEG is encoded into memory first and then written to the file in one call.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        FileOutputStream fos = new FileOutputStream(actualImage);
        fos.write(out.toByteArray());
        fos.flush();
        fos.close();
        return actualImage;
    }


    /**
     * Returns the image at path subsampled toward width by height and turned upright by its EXIF
     * orientation, or null when the file cannot be decoded.
     */
    public static Bitmap decodeImageFromFiles(String path, int width,
                                              int height) {
        BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
        // Bounds-only decode fills outWidth and outHeight without allocating pixels, so the sample
        // size can be chosen before the real decode.
        scaleOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, scaleOptions);
        /*
         * Largest power-of-two sample size that keeps both dimensions
         * at or above the requested size.
         */
        int scale = 1;
        // Example: a 4000 by 3000 image with a 400 by 400 target doubles scale to 2 and then 4,
        // then stops because 4000/4/2 = 500 but 3000/4/2 = 375 is below 400, giving a 1000 by 750
        // decode. When the bounds decode fails, the checks fail and scale stays 1.
        while (true) {
            if ((scaleOptions.outWidth / scale / 2 >= width)
                    && (scaleOptions.outHeight / scale / 2 >= height))
                scale *= 2;
            else
                break;
        }
        BitmapFactory.Options outOptions = new BitmapFactory.Options();
        outOptions.inSampleSize = scale;
        // Any exception here, including one from an unreadable EXIF block or a failed decode,
        // skips the rotation and falls through to the plain decode at the end.
        try {
            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            int rotate = 0;
            // Only the three rotation tags change the angle; normal, flipped and unknown
            // orientations keep rotate at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
            Bitmap b = BitmapFactory.decodeFile(path, outOptions);
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            // For 90 or 270 degrees the returned bitmap has width and height swapped relative to
            // the decoded one; the final true enables bilinear filtering while transforming.
            return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null for a file that is not an image, which getCompressed reports as an
        // IOException.
        return BitmapFactory.decodeFile(path, outOptions);
    }


    /**
     * Reads a day-month-year string with dashes and returns it as month/day/year with slashes;
     * returns null when the input does not parse.
     */
    public static String parseDateToddMMyyyy(String time) {

        String inputPattern = "dd-MM-yyyy";
        String outputPattern = "MM/dd/yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Returns the text before the first 'T'. Input containing no 'T' has only one token, so the
     * second nextToken call throws NoSuchElementException.
     */
    public static String splitDateTime(String datetime) {

        StringTokenizer st = new StringTokenizer(datetime, "T");

        String date = st.nextToken();
        String time = st.nextToken();

        return date;
    }

    /**
     * Expects an ISO-style timestamp with milliseconds and returns it as day, short month name,
     * year and a 12-hour clock with AM/PM; null on parse failure.
     */
    public static String parseDateToddMMyyyytext(String time) {
        String inputPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS";
        String outputPattern = "dd-MMM-yyyy hh:mm:ss a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Same output as parseDateToddMMyyyytext, but the input carries no milliseconds.
     */
    public static String parseDate(String time) {
        String inputPattern = "yyyy-MM-dd'T'HH:mm:ss";
        String outputPattern = "dd-MMM-yyyy hh:mm:ss a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Returns the full weekday name for a "yyyy-MM-dd HH:mm:ss" string, such as the one
     * parseDatefromServer builds; null on parse failure.
     */
    public static String parseDay(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "EEEE";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Returns only the 12-hour clock with AM/PM marker from the same input format.
     */
    public static String parseTime(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "hh:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Returns day and short month name from the same input format.
     */
    public static String parseDateWithName(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "dd-MMM";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * The dialog is created and shown here; the returned builder can still be used, but calling
     * show on it opens a second dialog.
     */
    public static AlertDialog.Builder AlertBox(Context context, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(message).setCancelable(true).setTitle("iFound");

        alertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alertDialog.create().show();
        return alertDialog;
    }

    public static String parseDatefromServer(String time) {
        // If the server string does not parse, date stays 0, so the timestamp becomes the epoch
        // and the result falls in the oldest branch below.
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        long date = 0;
        try {
            date = originalFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        // Both now and the given time are formatted to whole seconds and re-parsed, so
        // milliseconds never affect the difference.
        Date oDate = new Date();
        String sDate = inputFormat.format(oDate);
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(date);

        Date givenDate = mCalendar.getTime();
        String sGivenDate = inputFormat.format(givenDate);

        String day = parseDay(sGivenDate);
        String clock = parseTime(sGivenDate);
        String dateOname = parseDateWithName(sGivenDate);

        long diff;

        try {
            Date now = inputFormat.parse(sDate);
            Date then = inputFormat.parse(sGivenDate);
            // The absolute value means a timestamp in the future is labelled the same way as one
            // equally far in the past.
            diff = Math.abs(now.getTime() - then.getTime());

            // Splits the difference into days, hours, minutes and seconds; for example 93,784,000
            // ms is 1 day, 2 hours, 3 minutes and 4 seconds, which takes the weekday branch.
            long difference = diff;
            long days = difference / (24 * 60 * 60 * 1000);
            long daysInMilli = days * 24 * 60 * 60 * 1000;
            difference -= daysInMilli;
            long hours = difference / (60 * 60 * 1000);
            long houtInMilli = hours * 60 * 60 * 1000;
            difference -= houtInMilli;
            long minutes = difference / (60 * 1000);
            long minutInMilli = minutes * 60 * 1000;
            difference -= minutInMilli;
            long seconds = difference / 1000;

            // Within the same day, whole hours give "N hours ago" (90 minutes gives "1 hours ago")
            // and whole minutes give "N minutes ago"; a difference under one minute reaches the
            // final "now".
            if (days == 0) {
                if (hours == 0) {
                    if (minutes == 0) {
                        if (seconds < 0) {

                            return "0 s";
                        } else {
                            if ((days > 0) && (seconds < 59)) {
                                return "now";
                            }
                        }
                    } else {
                        return String.valueOf(minutes) + " minutes ago";
                    }
                } else {
                    return String.valueOf(hours) + " hours ago";
                }

            } else {
                if (days < 1) {
                    return String.valueOf(hours) + " hours ago";
                } else {
                    // Up to 7 days shows weekday and clock, 8 to 360 days shows day-month and
                    // clock, 361 to 720 shows "1 years ago", and anything older shows the full
                    // month/day/year.
                    if ((days >= 1) && (days <= 7)) {
                        return day + " at " + clock;
                    } else if ((days > 7 && (days <= 29))) {
                        return dateOname + " at " + clock;
                    } else if ((days > 29 && (days <= 58))) {
                        return dateOname + " at " + clock;
                    } else if ((days > 58 && (days <= 87))) {
                        return dateOname + " at " + clock;
                    } else if ((days > 87 && (days <= 116))) {
                        return dateOname + " at " + clock;
                    } else if ((days > 116 && (days <= 145))) {
                        return dateOname + " at " + clock;
                    } else if ((days > 145 && (days <= 174))) {
                        return dateOname + " at " + clock;
                    } else if ((days > 174 && (days <= 203))) {
                        return dateOname + " at " + clock;
                    } else if ((days > 203 && (days <= 232))) {
                        return dateOname + " at " + clock;
                    } else if ((days > 232 && (days <= 261))) {
                        return dateOname + " at " + clock;
                    } else if ((days > 261 && (days <= 290))) {
                        return dateOname + " at " + clock;
                    } else if ((days > 290 && (days <= 319))) {
                        return dateOname + " at " + clock;
                    } else if ((days > 319 && (days <= 348))) {
                        return dateOname + " at " + clock;
                    } else if ((days > 348 && (days <= 360))) {
                        return dateOname + " at " + clock;
                    } else if ((days > 360 && days <= 720)) {
                        return "1 years ago";
                    } else if (days > 720) {
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(date);
                        Date serverDate = calendar.getTime();
                        String sdate = sdf.format(serverDate);
                        return sdate + "";
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "now";
    }


    /**
     * Shows the custom message dialog; when back is set, OK also navigates back.
     *
     * @param activity
     */
    public static void AlertBox(final Activity activity, String message, final boolean back) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.thanks_dialoge);
        dialog.setCancelable(false);
        TextView text = dialog.findViewById(R.id.text);
        text.setText(message);
        Button ok = dialog.findViewById(R.id.ok);
        // if button is clicked, close the custom dialog
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (back) {
                    // close the popup window
                    dialog.dismiss();
                    // Dismissing before onBackPressed closes the dialog before the activity
                    // handles back.
                    activity.onBackPressed();
                } else {
                    // close the popup window
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Uses the same display pattern as parseDate, so the current time matches server dates shown
     * elsewhere.
     */
    public static String getCurrentDate() {
        SimpleDateFormat formatDate = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
        return formatDate.format(new Date());
    }
}
