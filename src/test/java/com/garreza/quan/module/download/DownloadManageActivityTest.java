/*
 * Writes one text book and one picture into the app folder, opens DownloadManageActivity and
 * checks that only the text file is listed. A tap on the row must start an ACTION_VIEW intent for
 * text/plain with a content Uri and a read grant. Reading that Uri through the content resolver
 * must return the file's text.
 */
package com.garreza.quan.module.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garreza.quan.R;
import com.garreza.quan.module.homepage.Books;
import com.garreza.quan.storage.file.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;

/** The saved books of the app folder are listed; a tap hands the book to the system's text viewer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManageActivityTest {

    @Test
    public void listsSavedBooksAndOpensOneInTheViewer() throws Exception {
        write(new File(FileUtils.getAppFolder(), "星河彼岸.txt"), "第一章 远方");
        // A file that is not .txt; the list assertion below shows it is left out.
        write(new File(FileUtils.getAppFolder(), "cover.png"), "png");
        DownloadManageActivity activity = Robolectric.buildActivity(DownloadManageActivity.class).setup().get();
        View list = activity.findViewById(R.id.recycler_view);
        // The list binds its rows only after layout and a second of posted work.
        Books.layout(list);
        assertEquals(Collections.singletonList("星河彼岸.txt"), Books.texts(list));

        Books.all(list, DownloadItemView.class).get(0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("content", view.getData().getScheme());
        // The viewer can read a content Uri only with this grant.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // What the viewer reads through the Uri (left open: closing it needs java.io opened to Robolectric).
        InputStream in = activity.getContentResolver().openInputStream(view.getData());
        // The \A delimiter makes the whole stream one token.
        assertEquals("第一章 远方", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }

    private static void write(File file, String text) throws Exception {
        // The stream is closed before the activity lists and reads the file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
