package com.calvefen.whatyoulost.Fragments.dialoge;

/**
 * Shows the "message" argument after a contact-us query went out. OK closes it and tells the host
 * activity, which implements ClickInterface and goes back.
 */
public class ContactUsDialoge extends AlertDialoge {

    public interface ClickInterface {
        boolean isClickPressed(boolean isClick);
    }

    @Override
    protected void onOk() {
        ClickInterface clickInterface = (ClickInterface) getActivity();
        // Dismissed first: going back removes the fragment that owns this dialog.
        dismiss();
        clickInterface.isClickPressed(true);
    }
}
