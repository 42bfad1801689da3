/*
 * Bound to one input field. onReceive joins the bodies of every message part in the broadcast,
 * puts the first run of 4 to 6 digits into that field and moves the cursor to the end.
 */
package com.solbevel.youcai.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills the verification code of an incoming SMS (the first 4 to 6 digits in a row) into the
 * given input.
 */
public class SmsReciver extends BroadcastReceiver {
    private final EditText editText;

    public SmsReciver(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            body.append(message.getMessageBody());
        }
        // The lookarounds reject runs that sit inside longer numbers, so a run of 7 or more digits
        // is skipped entirely rather than cut. With no match, the field is left unchanged.
        Matcher matcher = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(body);
        if (matcher.find()) {
            editText.setText(matcher.group());
            editText.setSelection(editText.getText().length());
        }
    }
}
