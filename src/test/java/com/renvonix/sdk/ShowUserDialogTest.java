/*
 * Checks that the consent text carries exactly two clickable spans, over the user agreement and
 * privacy policy titles in that order. Each click must start ProblemActivity showing the matching
 * text from getUserXY or getYinSiXY. The started intent is replayed into a new ProblemActivity,
 * and the first text view under its content root is compared.
 */
package com.renvonix.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowUserDialogTest {

    @Test
    public void consentLinksOpenUserAgreementAndPrivacyPolicy() {
        ProblemActivity host = Robolectric.buildActivity(ProblemActivity.class).setup().get();
        SpannableString text = ShowUserDialog.getClickableSpan(host);
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] words = {"《用户协议》", "《隐私政策》"};
        String[] expected = {ShowUserDialog.getUserXY(host), ShowUserDialog.getYinSiXY(host)};
        for (int i = 0; i < links.length; i++) {
            assertEquals(words[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(null);
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // start made by its own link.
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(ProblemActivity.class.getName(), next.getComponent().getClassName());
            ProblemActivity shown = Robolectric.buildActivity(ProblemActivity.class, next).setup().get();
            ViewGroup content = shown.findViewById(android.R.id.content);
            // Expects the shown text as the first child of the first view group under the content
            // root.
            TextView body = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
            assertEquals(expected[i], body.getText().toString());
        }
    }
}
