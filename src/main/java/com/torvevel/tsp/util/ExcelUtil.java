/*
 * Exports a list of PersonalScore rows to an .xls workbook under AppConfig.DEFAULT_SAVE_FILE_PATH,
 * then records the export as a Download row in the app database. writeExcel first checks free
 * storage with getAvailableStorage. It writes a header row styled by getHeader and one text row
 * per score, and closes the workbook. Only then does it call insertSQL, so the success or failure
 * toast reflects the database step. Database access goes through the DAO session held by
 * AppContext.
 */
package com.torvevel.tsp.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.StatFs;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.PersonalScore;
import com.torvevel.tsp.greendao.Download;
import com.torvevel.tsp.greendao.DownloadDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelUtil {

    /**
     * Read once when the class loads; getAvailableStorage measures free space on this path.
     */
    public static String root = Environment.getExternalStorageDirectory().getPath();

    /**
     * 1.创建excel 最简单的写法 没有复杂的样式
     */
    public static void writeExcel(Context context, List<PersonalScore> exportOrder, String exportName) throws Exception {


        // Needs mounted external storage and at least 1,000,000 free bytes; otherwise only a toast
        // is shown and no file is created.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || ExcelUtil.getAvailableStorage() < (1000000)) {
            AppContext.showToast("SD卡不可用");
        } else {

            String[] title = {"姓名", "签到", "应答", "作业", "总分"};
            File file;
            File dir = new File(AppConfig.DEFAULT_SAVE_FILE_PATH);
            // The file is exportName plus .xls; FileOutputStream overwrites an existing file with
            // that name.
            file = new File(dir, exportName + ".xls");

            // The directory is created before the stream is opened, since FileOutputStream does
            // not create missing parent folders.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            OutputStream os = new FileOutputStream(file);

            WritableWorkbook wwb;
            int i;
            wwb = Workbook.createWorkbook(os);

            WritableSheet sheet = wwb.createSheet("成绩管理", 0);
            Label label;
            // Header cells go in row 0, columns 0 to 4, in the same order as the data columns
            // written below.
            for (i = 0; i < title.length; i++) {

                // Label(x,y,z) 代表单元格的第x+1列，第y+1行, 内容z

                label = new Label(i, 0, title[i], getHeader());
                // 将定义好的单元格添加到工作表中
                sheet.addCell(label);
            }

            Label label0;
            Label label1;
            Label label2;
            Label label3;
            Label label4;
            PersonalScore score;
            // Score i goes into row i + 1, below the header. Values are written as text with the 分
            // suffix, e.g. a sign score of 5 becomes the label 5分, so the cells hold strings
            // rather than numbers.
            for (i = 0; i < exportOrder.size(); i++) {
                score = exportOrder.get(i);

                label0 = new Label(0, i + 1, score.getUsername());
                label1 = new Label(1, i + 1, score.getSign_score() + "分");
                label2 = new Label(2, i + 1, score.getAnswer_score() + "分");
                label3 = new Label(3, i + 1, score.getWork_score() + "分");
                label4 = new Label(4, i + 1, score.getTotal_score() + "分");
                sheet.addCell(label0);
                sheet.addCell(label1);
                sheet.addCell(label2);
                sheet.addCell(label3);
                sheet.addCell(label4);
            }

            // 写入数据并关闭文件；写入失败时抛出，不记录、不提示成功
            wwb.write();
            // The workbook is closed before the stream it wrote to. An exception from write or
            // close reaches the caller and skips the database step.
            wwb.close();
            os.close();

            // A failure in insertSQL is caught here; the workbook is already written.
            try {
                // 写入数据库
                insertSQL(exportName);
                AppContext.showToast(R.string.export_success);
            } catch (Exception e) {
                AppContext.showToast("导出失败");
            }
        }

    }


    /**
     * 导出之后把文件名写入数据库中
     */
    public static void insertSQL(String exportName) {
        // Builds a Download record dated today as yyyy-MM-dd and inserts it through the DAO. Its
        // path is DEFAULT_SAVE_FILE_PATH, exportName and .xls joined as plain strings. An
        // exception here propagates to writeExcel, which shows the failure toast.
        SQLiteDatabase db = AppContext.getInstance().getDb();


        String tablename = getDownloadDao().getTablename();
        String[] allColumns = getDownloadDao().getAllColumns();
        Cursor cursor = db.query(tablename, allColumns, null, null, null, null, null);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(new Date());

        Download download = new Download(null, AppConfig.DEFAULT_SAVE_FILE_PATH + exportName + ".xls",
                null, "成绩管理", time, 13820.00, String.valueOf(8));
        getDownloadDao().insert(download);
        cursor.requery();
        cursor.close();
    }


    /**
     * 拿到DownloadDao
     */
    private static DownloadDao getDownloadDao() {
        // Fetched again from AppContext's DAO session on every call.
        return AppContext.getInstance().getDaoSession().getDownloadDao();
    }


    /**
     * 单元格的格式设置 字体大小 颜色 对齐方式
     */
    public static WritableCellFormat getHeader() {
        // A new format is built on each call, so every header cell gets its own object: bold
        // 10-point Times, blue, centred both ways. If a setter throws WriteException, the trace is
        // printed and the format is returned with the settings applied so far.
        WritableFont font = new WritableFont(WritableFont.TIMES, 10, WritableFont.BOLD);// 定义字体
        try {
            font.setColour(Colour.BLUE);// 蓝色字体
        } catch (WriteException e1) {
            e1.printStackTrace();
        }
        WritableCellFormat format = new WritableCellFormat(font);
        try {
            format.setAlignment(jxl.format.Alignment.CENTRE);// 左右居中
            format.setVerticalAlignment(VerticalAlignment.CENTRE);// 上下居中
        } catch (WriteException e) {
            e.printStackTrace();
        }

        return format;
    }


    /**
     * 获取sd卡的可用空间大小，单位为字节
     */
    private static long getAvailableStorage() {

        // Free bytes are block size times available blocks, both held as long before multiplying.
        // For example, 4096-byte blocks with 250 free give 1,024,000 bytes, just above
        // writeExcel's threshold.
        StatFs statFs = new StatFs(root);
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

}
