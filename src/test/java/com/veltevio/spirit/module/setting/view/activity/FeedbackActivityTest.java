/*
 * Submits feedback through the real settings path and reads what SettingService recorded on the
 * server side. submit fills the content and contact fields and taps the title bar's right text.
 * Because the recorded list grows across tests, each test compares sizes from before and after.
 * One test checks the fields a sent request carries; the other checks refusal of blank content and
 * feedback sent without an unrecognised contact.
 */
package com.veltevio.spirit.module.setting.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.protocol.message.FeedbackReq;
import com.veltevio.spirit.R;
import com.veltevio.spirit.Wait;
import com.veltevio.spirit.module.setting.SettingScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.SettingService;

/** Feedback: sent with the script it is about and the contact, or refused when empty. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @Test
    public void feedbackWithContentAndQqContactReachesTheServer() {
        FeedbackActivity feedback = SettingScreens.tap(SettingScreens.openSettings(), R.id.setting_feedback);
        int sent = SettingService.feedbacks().size();
        // The recorded content ends without the surrounding spaces, so they are trimmed before
        // sending.
        submit(feedback, "  第三关打完后脚本卡住了  ", "123456789");

        assertTrue(Wait.until(() -> SettingService.feedbacks().size() == sent + 1));
        FeedbackReq received = SettingService.feedbacks().get(sent);
        // "app name,script id,script version,content"; the QQ contact goes as contact type 1.
        assertEquals(feedback.getApplicationInfo().loadLabel(feedback.getPackageManager())
                + ",1024,3.2.1,第三关打完后脚本卡住了", received.getUin());
        // A contact of this numeric form is carried in the install-feedback field, and the title
        // holds the package name.
        assertEquals("123456789", received.getInstallFeedback());
        assertEquals(feedback.getPackageName(), received.getTitle());
        // Finishing and the success toast come only after the server replies, hence the wait.
        assertTrue(Wait.until(feedback::isFinishing));
        assertEquals(feedback.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankContentIsRefusedAndAContactOfNoKnownKindIsNotSent() {
        FeedbackActivity feedback = SettingScreens.tap(SettingScreens.openSettings(), R.id.setting_feedback);
        int sent = SettingService.feedbacks().size();
        // Content of spaces only counts as empty once trimmed.
        submit(feedback, "   ", "123456789");
        assertTrue(Wait.until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(feedback.getString(R.string.feedback_content_null_tips), ShadowToast.getTextOfLatestToast());
        // A refused submission keeps the screen open for another try.
        assertFalse(feedback.isFinishing());

        // Neither a QQ number, a phone number nor an email: the feedback goes without it.
        submit(feedback, "闪退", "qq123");
        assertTrue(Wait.until(() -> SettingService.feedbacks().size() == sent + 1));
        List<FeedbackReq> received = SettingService.feedbacks();
        FeedbackReq last = received.get(received.size() - 1);
        assertTrue(last.getUin().endsWith(",闪退"));
        // The three contact fields joined to an empty string shows none of them was filled.
        assertEquals("", last.getInstallFeedback() + last.getRunErrorFeedback() + last.getSuggestionFeedback());
    }

    private static void submit(FeedbackActivity feedback, String content, String contact) {
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText(content);
        ((EditText) feedback.findViewById(R.id.feedback_contact_way)).setText(contact);
        feedback.findViewById(R.id.right_text).performClick();
    }
}
