/*
 * Robolectric tests for class discussion topics seen by student members. One test publishes a
 * topic with an attached image, then follows it into the class list and the student's own topics
 * and deletes it there. Another seeds a topic with two comments in the store and opens it as a
 * different student. Topic lists are ListViews awaited by row count, and each count includes one
 * footer row.
 */
package com.torvevel.tsp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.torvevel.tsp.server.Store;
import com.torvevel.tsp.ui.student.SClassMainActivity;
import com.torvevel.tsp.ui.student.SDisdussDetailActivity;
import com.torvevel.tsp.ui.student.SMyDiscussActivity;
import com.torvevel.tsp.ui.student.SPublishDiscussActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish a topic with an image, the class list, my topics and delete, a topic's comments. */
public class DiscussTest extends AppTest {

    /**
     * Polls until the list's adapter is set and holds exactly count rows; the null check covers
     * the time before the first load has attached an adapter.
     */
    private void waitForCount(String what, final ListView list, final int count) throws Exception {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    @Test
    public void studentPublishesTopicWithImageSeesItInClassAndMyTopicsThenDeletesIt() throws Exception {
        final Store.SchoolClass schoolClass = prepareClass();
        Store.User me = store.createUser("13100000002", "student", 2);
        store.addMember(schoolClass, me);
        SClassMainActivity home = openStudentClassHome("13100000002", "student");
        ListView topics = (ListView) home.findViewById(R.id.fl_discuss).findViewById(R.id.listView);
        // An empty topic list still holds one row, the footer.
        waitForCount("no topics yet (footer only)", topics, 1);

        home.onOptionsItemSelected(new RoboMenuItem(R.id.publish_discuss));
        // The publish screen is started for a result, and the same request is used later to
        // deliver that result back to the home screen.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // The intent is not launched automatically under Robolectric, so the test starts the
        // activity itself and casts it to the publish screen.
        final SPublishDiscussActivity publish = (SPublishDiscussActivity) start(request.intent);
        type(publish, R.id.et_title, "集合的表示方法");
        type(publish, R.id.et_content, "列举法和描述法各适合什么时候用？");
        click(publish, R.id.iv_add);
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        File image = new File(publish.getCacheDir(), "board.png");
        FileOutputStream out = new FileOutputStream(image);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 9});
        out.close();
        // The picked file comes back as the picker's result, which attaches it as the topic's
        // image.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        publish.onOptionsItemSelected(new RoboMenuItem(R.id.publish));
        waitFor("published", finishing(publish));
        Store.Discuss topic = store.discusses(schoolClass.class_id).get(0);
        // The stored topic must carry exactly the one attached image.
        assertEquals(1, topic.imgs.size());

        // Returning RESULT_OK to the home screen prompts it to reload, so the topic shows as a row
        // above the footer.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitForCount("the topic in the class list", topics, 2);

        home.onOptionsItemSelected(new RoboMenuItem(R.id.my_discuss));
        SMyDiscussActivity mine = next(home, SMyDiscussActivity.class);
        final ListView myTopics = (ListView) mine.findViewById(R.id.listView);
        waitForCount("my topic", myTopics, 2);
        // Row 0's view is built straight from the adapter and its delete button is clicked on that
        // view.
        myTopics.getAdapter().getView(0, null, myTopics).findViewById(R.id.bt_delete).performClick();
        waitForCount("deleted", myTopics, 1);
        // Deleting from the student's own topics must also remove the topic from the class in the
        // store.
        assertTrue(store.discusses(schoolClass.class_id).isEmpty());
    }

    @Test
    public void studentOpensTopicWithItsComments() throws Exception {
        Store.SchoolClass schoolClass = prepareClass();
        Store.User author = store.createUser("13100000002", "student", 2);
        store.addMember(schoolClass, author);
        Store.User reader = store.createUser("13100000003", "student", 2);
        store.addMember(schoolClass, reader);
        // The topic is written by one student and read by another, with an empty image list.
        Store.Discuss topic = store.publishDiscuss(schoolClass, author, "空集", "空集是任何集合的子集吗？", Collections.<String>emptyList());
        store.addDiscussComment(topic, reader, "是的，空集是任何集合的子集。");
        store.addDiscussComment(topic, author, "谢谢！");
        SClassMainActivity home = openStudentClassHome("13100000003", "student");
        ListView topics = (ListView) home.findViewById(R.id.fl_discuss).findViewById(R.id.listView);
        // One topic plus the footer gives two rows.
        waitForCount("one topic", topics, 2);
        shadowOf(topics).performItemClick(0);
        SDisdussDetailActivity detail = next(home, SDisdussDetailActivity.class);
        assertEquals("空集是任何集合的子集吗？", text(detail, R.id.tv_content));
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.recyclerView);
        // The detail screen's comment list holds both seeded comments plus one footer row.
        waitForRows("two comments and the footer", comments, 3);
    }
}
