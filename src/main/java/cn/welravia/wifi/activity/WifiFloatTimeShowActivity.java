/*
 * Shows a floating panel with an HH:MM:SS elapsed-time count while Wi-Fi is connected, plus
 * controls to log out, open the Wi-Fi home screen or close the panel. initData seeds hour, minute
 * and second from the launching Intent and starts a daemon Timer whose task posts message 1 to a
 * Handler each second. The Handler runs on the thread that called initData, advances the count and
 * rewrites the text. Logging out stops WifiShowTimeService and finishes, and onDestroy stops the
 * timer and drops queued ticks.
 */
package cn.welravia.wifi.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.fastlogincn.login.LoginManager;
import cn.welravia.wifi.R;
import cn.welravia.wifi.base.WifiBaseActivity;
import cn.welravia.wifi.service.WifiShowTimeService;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * <p>
 * Discription:[Wifi已连接时显示的悬浮框]
 * </p>
 * 悬浮显示页面
 */
public class WifiFloatTimeShowActivity extends WifiBaseActivity implements View.OnClickListener {

    private TextView timeShowTextView;// 时分秒显示TextView

    private int hour;// 时间显示用 时
    private int minute;// 时间显示用 分
    private int second;// 时间显示用 秒

    private Button btnLoginOut;// 退出账号

    private Button mainPageButton;// wifi主页

    private ImageView btnSmall;// 缩小

    private Timer timer = null;// 计时器
    private TimerTask task = null;// 计时任务
    private int Count = 0;
    private Handler handler = null;
    /**
     * Shared between timer runs: the first run creates a Message, and later runs replace it with
     * one from Message.obtain() before sending.
     */
    private Message msg = null;

    private LinearLayout showTimeLayout;// 时间显示区域

    @Override
    protected int getMainContentViewId() {
        return R.layout.wifi_act_show_time_float;
    }

    @Override
    protected Class<?> getResouceClass() {
        return null;
    }

    @Override
    protected void initComponents() {
        btnLoginOut = (Button) findViewById(R.id.login_out);// 退出账号
        btnLoginOut.setOnClickListener(this);
        timeShowTextView = (TextView) findViewById(R.id.time_show);// 时分秒显示
        mainPageButton = (Button) findViewById(R.id.wifi_btn_main_page);
        mainPageButton.setOnClickListener(this);
        btnSmall = (ImageView) findViewById(R.id.float_btn_small);
        btnSmall.setOnClickListener(this);// 点击缩小浮框
        showTimeLayout = (LinearLayout) findViewById(R.id.show_time_line);
        showTimeLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // Count is seeded from the "second" extra, but second is only set on the first tick, so
        // with a seed of 58 the text first shows :59.
        Count = intent.getIntExtra("second", 0);
        hour = intent.getIntExtra("hour", 0);
        minute = intent.getIntExtra("minute", 0);

        // 创建定时器
        if (timer == null) {
            if (task == null) {
                // 创建定时任务
                task = new TimerTask() {
                    public void run() {
                        // 通过唯一码传递数据
                        if (msg == null) {
                            msg = new Message();
                        } else {
                            msg = Message.obtain();
                        }
                        msg.what = 1;
                        // 通过唯一码将信息发出去标识符
                        handler.sendMessage(msg);
                    }
                };
            }
            // 开启定时器
            timer = new Timer(true);
            // 启动任务
            timer.schedule(task, 1000, 1000);
        }

        // 接收定时器的消息 对时分
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 根据定的消息处理
                if (msg.what == 1) {
                    // 设置显示的时间数
                    Count++;
                    // When Count reaches 60 it wraps to 0 and carries into minute, and minute 59
                    // wraps to 0 and carries into hour, which has no upper bound; for example
                    // 00:59:59 is followed by 01:00:00.
                    if (Count < 60) {
                        second = Count;
                    } else {
                        Count = 0;
                        second = Count;
                        if (minute == 59) {
                            minute = 0;
                            hour += 1;
                        } else {
                            minute += 1;
                        }
                    }
                    try {
                        timeShowTextView.setText(String.format("%02d:%02d:%02d", hour, minute,
                                second));
                    } catch (Exception e) {
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_out) {
            // 按登录方式注销
            String type = SharedPreferencesUtil.getValue(mContext, "wifi_login_type");
            boolean isLogout = false;
            if (type.equals("one_login")) {
                LoginManager manager = new LoginManager(mContext, handler);
                isLogout = manager.LogoutCN();
            } else {
                cn.welravia.logincn.login.LoginManager manager = new cn.welravia.logincn.login.LoginManager(
                        mContext, handler);
                isLogout = manager.generalLogoutCN();
            }

            // The result only picks the toast text; the service is stopped and the activity
            // finished either way.
            if (isLogout) {
            	Toast.makeText(mContext, "安全退出", Toast.LENGTH_SHORT).show();
            } else {
            	Toast.makeText(mContext, "chinaNet已掉线", Toast.LENGTH_SHORT).show();
            }

            Intent stopIntent = new Intent();
            stopIntent.setClass(this, WifiShowTimeService.class);
            stopService(stopIntent);
            super.finish();
        } else if (id == R.id.wifi_btn_main_page) {
            startActivity(new Intent(mContext, WifiHomeActivity.class));
        } else if (id == R.id.float_btn_small) {
            // 缩小对话框
            this.finish();
        } else if (id == R.id.show_time_line) {

        }
    }

    @Override
    protected void onDestroy() {
        // 停止计时器
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Removing queued what=1 messages keeps ticks sent before cancel from updating the view
        // after destruction.
        if (handler != null) {
            handler.removeMessages(1);
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch not consumed by a child view closes the panel.
        this.finish();
        return super.onTouchEvent(event);
    }
}
