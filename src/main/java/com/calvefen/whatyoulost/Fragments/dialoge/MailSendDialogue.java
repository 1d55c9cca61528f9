package com.calvefen.whatyoulost.fragments.dialoge;

import com.calvefen.whatyoulost.Fragments.dialoge.AlertDialoge;
import com.calvefen.whatyoulost.R;

/**
 * Tells the user that the password-reset mail went out (LaunchFragment's forgot password); OK
 * closes it.
 */
public class MailSendDialogue extends AlertDialoge {

    @Override
    protected String message() {
        return getString(R.string.mail_send_message);
    }
}
