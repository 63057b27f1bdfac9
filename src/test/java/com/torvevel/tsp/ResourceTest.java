/*
 * Robolectric tests for a class's course resources, opened as the teacher from the class home.
 * openContents walks from the resource list into the first chapter and waits for the first
 * section's six content rows. One test taps entries of different types and checks which screen
 * each opens. The other downloads a file, runs the download service by hand, then finds the file
 * under downloads and my files and deletes it from downloads.
 */
package com.torvevel.tsp;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.torvevel.tsp.ui.AudioPlayerActivity;
import com.torvevel.tsp.ui.ClassMainActivity;
import com.torvevel.tsp.ui.DownLoadActivity;
import com.torvevel.tsp.ui.MainActivity;
import com.torvevel.tsp.ui.MyFileActivity;
import com.torvevel.tsp.ui.cresource.TResourceActivity;
import com.torvevel.tsp.ui.cresource.TResourceChapterActivity;
import com.torvevel.tsp.ui.cresource.TResourceDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse a chapter's sections and contents, open them by type, download, my files, delete. */
public class ResourceTest extends AppTest {

    private void waitForCount(String what, final ListView list, final int count) throws Exception {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until an adapter is set and the list holds exactly count rows.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    /** Teacher opens the first section's contents from the class home. */
    private ListView openContents(TResourceChapterActivity[] chapterOut) throws Exception {
        // Seeds the class whose course is 高等数学 and opens its teacher home.
        prepareClass();
        ClassMainActivity classMain = openClassHome();
        click(classMain, R.id.ll_data);
        TResourceActivity resources = next(classMain, TResourceActivity.class);
        assertEquals("高等数学", text(resources, R.id.tv_course_name));
        RecyclerView chapters = (RecyclerView) resources.findViewById(R.id.recyclerView);
        // Two chapters plus the footer make three rows.
        waitForRows("two chapters", chapters, 3);
        clickItem(chapters, 0);
        final TResourceChapterActivity chapter = next(resources, TResourceChapterActivity.class);
        // The one-element array hands the chapter activity back to the caller alongside the
        // returned list.
        chapterOut[0] = chapter;
        assertEquals("第一章 集合与常用逻辑用语", chapter.getSupportActionBar().getTitle().toString());
        waitFor("contents of the first section", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The content fragment may not be attached yet, so the lookup is repeated on each
                // poll and a null list or adapter counts as not ready.
                ListView contents = (ListView) chapter.findViewById(R.id.fragment_content).findViewById(R.id.listView);
                // The first section is expected to list six content entries.
                return contents != null && contents.getAdapter() != null && contents.getAdapter().getCount() == 6;
            }
        });
        return (ListView) chapter.findViewById(R.id.fragment_content).findViewById(R.id.listView);
    }

    /** Runs the download service in this process, as the system would once FileDownloader starts it. */
    private static void runStartedDownloadService() {
        // Takes the service intent that the download started under Robolectric, which does not run
        // started services by itself.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Builds that service in this process and delivers one start command with flags 0 and
        // start id 1, letting the download run.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void browseSectionContentsAndOpenThemByType() throws Exception {
        TResourceChapterActivity[] chapter = new TResourceChapterActivity[1];
        ListView contents = openContents(chapter);
        // Row 0 is an html guide and opens in the resource detail screen, titled with the file
        // name.
        shadowOf(contents).performItemClick(0);
        TResourceDetailActivity document = next(chapter[0], TResourceDetailActivity.class);
        assertEquals("1.1 集合的概念 导学.html", document.getSupportActionBar().getTitle().toString());
        // Row 1 is a wav file and opens in the audio player instead.
        shadowOf(contents).performItemClick(1);
        AudioPlayerActivity audio = next(chapter[0], AudioPlayerActivity.class);
        assertEquals("1.1 集合的概念 音频讲解.wav", text(audio, R.id.tv_title));
        shadowOf(contents).performItemClick(2);
        next(chapter[0], TResourceDetailActivity.class);
    }

    @Test
    public void downloadFileThenFindItInDownloadsAndMyFilesAndDeleteIt() throws Exception {
        TResourceChapterActivity[] chapter = new TResourceChapterActivity[1];
        ListView contents = openContents(chapter);
        // Row 3 is a downloadable text file; tapping it asks for confirmation in a dialog.
        shadowOf(contents).performItemClick(3);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The service only runs after the dialog is confirmed, because confirming is what starts
        // the download.
        runStartedDownloadService();
        waitForToast("下载完成");
        // The file is saved under its display name in the app's default save path, and a non-empty
        // length shows the content arrived.
        File file = new File(AppConfig.DEFAULT_SAVE_FILE_PATH + "1.1 集合的概念 课时讲义.txt");
        assertTrue(file.length() > 0);

        MainActivity main = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.ll_download);
        DownLoadActivity downloads = next(main, DownLoadActivity.class);
        final ListView list = (ListView) downloads.findViewById(R.id.listView);
        // One finished download plus the footer.
        waitForCount("one download", list, 2);

        MyFileActivity files = (MyFileActivity) start(new Intent(RuntimeEnvironment.getApplication(), MyFileActivity.class)
                .putExtra(MyFileActivity.BUNDLE_KEY_FILE_TYPE, "7"));
        waitForCount("one file of that type", (ListView) files.findViewById(R.id.listView), 2);

        // Edit mode shows a checkbox on each row; row 0 is checked and then cleared.
        click(downloads, R.id.bt_edit);
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb_download_item).performClick();
        click(downloads, R.id.bt_clear);
        waitForCount("deleted", list, 1);
        // Clearing removes the download record from the database as well as the row from the list.
        assertEquals(0, AppContext.getInstance().getDaoSession().getDownloadDao().count());
    }
}
