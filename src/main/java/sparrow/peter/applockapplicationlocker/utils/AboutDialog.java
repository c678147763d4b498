/*
 * Shows an about dialog from the about layout, with two text views filled from raw resources: one
 * as plain white text, and one parsed as HTML with its links made clickable. readRawResource is
 * static and reads through the application instance, so it works without a dialog.
 */
package sparrow.peter.applockapplicationlocker.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.widget.TextView;

import com.technocare.applock.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import sparrow.peter.applockapplicationlocker.MyApp;

public class AboutDialog extends Dialog {
    public AboutDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.about);

        TextView legalText =  findViewById(R.id.legal_text);
        // readRawResource returns null on a read error, which leaves this view empty.
        legalText.setText(readRawResource(R.raw.legal));
        legalText.setTextColor(Color.WHITE);

        TextView infoText = findViewById(R.id.info_text);
        infoText.setText(Html.fromHtml(readRawResource(R.raw.info)));
        infoText.setLinkTextColor(Color.BLUE);

        // Turns web addresses, emails and phone numbers found in the text into links drawn in the
        // blue set above.
        Linkify.addLinks(infoText, Linkify.ALL);
    }

    public static String readRawResource(int id) {
        InputStream inputStream = MyApp.getInstance().getResources().openRawResource(id);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuilder text = new StringBuilder();
        try {
            String line;
            // Lines are appended with no separator, so the resource's line breaks do not appear in
            // the result.
            while ((line = bufferedReader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error the caller gets null rather than partial text, and the finally block
            // still closes the reader.
            return null;
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return text.toString();
    }
}
