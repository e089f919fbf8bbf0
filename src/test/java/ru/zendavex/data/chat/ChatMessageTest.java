/*
 * Checks two things ChatMessage does under Robolectric without the backend: initMessage turning
 * one server history entry in JSON into text and typed attachments, and getRelativeTime building a
 * date label from the app's string resources. Each test builds a bare ChatMessage itself.
 */
package ru.zendavex.data.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.ZoneId;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.attachment.ImageAttachment;
import app.attachment.QuoteAttachment;
import app.attachment.StickerAttachment;
import ru.zendavex.app.R;

@RunWith(RobolectricTestRunner.class)
public class ChatMessageTest {

    /** The history reply parser: plain text from HTML, attachments by type, and the rules that drop bad ones. */
    @Test
    public void aServerMessageKeepsItsTextAndValidAttachments() throws Exception {
        ChatMessage m = new ChatMessage();
        // Five attachments go in and three are expected out, in their input order: the image with
        // photoId 5, the sticker and one quote. The image with photoId 0 and one of the two quotes
        // with the same muid are dropped.
        assertTrue(m.initMessage(new JSONObject("{\"muid\":7,\"msg\":\"a &amp; <b>b</b>\",\"type\":1,\"status\":0,\"attach\":["
                + "{\"type\":\"image\",\"url\":\"http://x/1.jpg\",\"photoId\":5},{\"type\":\"image\",\"url\":\"http://x/2.jpg\",\"photoId\":0},"
                + "{\"type\":\"stick\",\"id\":101},{\"type\":\"quote\",\"muid\":3,\"msg\":\"\"},{\"type\":\"quote\",\"muid\":3,\"msg\":\"earlier\"}]}")));
        // The entity is decoded and the tag removed, so "a &amp; <b>b</b>" becomes "a & b".
        assertEquals("a & b", m.message);
        assertEquals(1, m.type);
        assertEquals(3, m.attachList.size());
        // The kept image is expected to report the photoId of 5 through getSize.
        assertEquals(5, ((ImageAttachment) m.attachList.get(0)).getSize());
        assertEquals(101, ((StickerAttachment) m.attachList.get(1)).getStickerId());
        assertTrue(m.attachList.get(2) instanceof QuoteAttachment);
        // An entry without a muid is rejected: initMessage returns false.
        assertFalse(new ChatMessage().initMessage(new JSONObject("{\"msg\":\"no id\"}")));
    }

    /** A message from yesterday at 00:00 is at least 24 h old whenever the test runs, and still shows as yesterday. */
    @Test
    public void aMessageFromYesterdayMidnightShowsTheYesterdayLabel() {
        ChatMessage m = new ChatMessage();
        // time holds epoch seconds as a string, taken at local midnight in the system zone, so the
        // label's time part is 00:00.
        m.time = String.valueOf(LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_yesterday) + ", 00:00", m.getRelativeTime(RuntimeEnvironment.getApplication()));
    }
}
