/*
 * Content observer that runs on any SMS change and scans the inbox newest first. It looks for a
 * message received after the presenter's last code request that contains both fixed keywords. The
 * first run of 4 to 8 digits in that message is posted to the presenter's handler as message 2.
 * lastRequestTime is then reset to -1, so later changes do nothing until a new code is requested.
 */
package com.veltevio.spirit.module.account.presenter;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.garrofen.utils.log.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 读取短信内容
 */
class SmsObserver extends ContentObserver
{
    final VerificationCodePresenter presenter;

    SmsObserver(final VerificationCodePresenter presenter, final Handler handler)
    {
        super(handler);
        this.presenter = presenter;
    }

    @Override
    public void onChange(boolean selfChange)
    {
        super.onChange(selfChange);
        /**
         * 只要短信有变化就从最新一条开始检查请求验证码之后收到的短信,是否包含平台名称和"验证码"
         * 寻找4-8位数字
         */
        try
        {
            // 读取收件箱的短信
            Cursor cursor = presenter.activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                                                                 null,
                                                                 null,
                                                                 null,
                                                                 "date desc");
            if (cursor != null)
            {
                // Rows arrive in descending date order, so the loop stops at the first row that is
                // not newer than lastRequestTime, and -1 stops it before any row is read. For
                // example, with a request at 1000 and rows dated 3000, 2000 and 900, only the
                // first two rows are checked.
                while (cursor.moveToNext()
                       && presenter.lastRequestTime != -1
                       && presenter.lastRequestTime < Long.parseLong(cursor.getString(cursor.getColumnIndex("date"))))
                {
                    String strbody = cursor.getString(cursor.getColumnIndex("body"));
                    if (strbody == null)
                    {
                        // continue re-tests the loop condition, so a row with a null body just
                        // moves the scan to the next row.
                        continue;
                    }

                    // 提取验证码
                    if (strbody.contains("星辰") && strbody.contains("验证码"))
                    {
                        String code = extractCode(strbody);
                        Logger.log("VerificationCodePresenter", "SMS_CODE length :" + code.length());
                        presenter.handler.obtainMessage(2, code).sendToTarget();
                        // Resetting to -1 blocks further scans until the next successful code
                        // request sets a new time.
                        presenter.lastRequestTime = -1;
                        break;
                    }
                }
                cursor.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    String extractCode(String body)
    {
        // The match is greedy and takes the first run: "code 123456789" yields "12345678". A body
        // with no such run returns an empty string, and that empty string is still posted.
        String pattern = "[0-9]{4,8}";// 根据正则表达式提取4-8位数字

        String code = "";
        Pattern pat = Pattern.compile(pattern);
        Matcher matcher = pat.matcher(body);
        if (matcher.find())
        {
            code = matcher.group(0);
            Logger.log("VerificationCodePresenter", "SMS_CODE length " + code.length());
        }

        return code;
    }
}
