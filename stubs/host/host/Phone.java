// The phone's stand-in: runs the app in its host, Robolectric, with the backend stand-in, as a phone would.
// It starts the manifest's launcher activity, keeps the activity stack, shows each screen as text and takes
// the user's input as lines (bash stubs/start, or `help`). Tests drive the app through the same public API:
// Phone.launch(), then tap/type/row/pick/check/pull/answer/back and screen()/lastToast(). It knows no screen
// of the app: views are named by their resource entry names (or their shown text).
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import backend.Backend;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class Phone {

    /** A user's slip (no such view, no dialog…), not the app's fault. */
    public static class Miss extends RuntimeException {
        Miss(String message) { super(message); }
    }

    /** An activity on the stack, with what started it. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity activity, caller;
        final Intent intent;
        final int requestCode;
        boolean resumed = true;

        Entry(ActivityController<? extends Activity> controller, Intent intent, Activity caller, int requestCode) {
            this.controller = controller; this.activity = controller.get();
            this.intent = intent; this.caller = caller; this.requestCode = requestCode;
        }
    }

    static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    private static final long STEP_MS = 100, QUIET_MS = 500, MAX_MS = 10_000, MAX_GAP_MS = 120_000;
    private static final String HELP = String.join("\n",
            "命令 (ID 是视图的资源名, 即屏幕上 [ ] 里的名字; 没有 ID 的视图也可用它显示的文字或提示;",
            "      列表第 N 行里的视图, 或同一 ID 的第 N 个视图, 写作 ID@N, N 从 0 起):",
            "  tap ID            点击视图",
            "  type ID TEXT...   在输入框里输入文字 (替换原有内容)",
            "  row ID N          点击列表/网格的第 N 行 (从 0 起, 即 row N)",
            "  pick ID N         选择下拉框的第 N 项 (从 0 起)",
            "  check ID          点击复选框/单选按钮",
            "  pull ID down|up   在列表上向下/向上拖动 (下拉刷新/上拉加载)",
            "  answer yes|no|neutral|TEXT   按下对话框的按钮 (确定/取消/中立, 或按钮文字/ID)",
            "  back              返回键",
            "  screen            再看一次屏幕",
            "  help              本说明",
            "  quit              退出");

    private final List<Entry> stack = new ArrayList<>();
    private final List<Intent> outside = new ArrayList<>();
    private long synced = realMs();
    private int toastsSeen;
    private boolean exited;

    // ---- the interactive loop ----

    @Test
    public void run() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        start();
        OUT.println(screen());
        OUT.println("(输入 help 查看命令)");
        while (!exited) {
            OUT.print("> ");
            String line = in.readLine();
            if (line == null || line.trim().equals("quit")) break;
            try {
                if (!command(line.trim().split("\\s+", 3))) continue;
            } catch (Miss miss) {
                OUT.println("? " + miss.getMessage());
                continue;
            } catch (RuntimeException | Error crash) {
                OUT.println("应用崩溃: " + crash);
                throw crash;
            }
            OUT.println(exited ? "应用已退出" : screen());
        }
    }

    /** Runs one command line; false when there is no screen to show after it. */
    private boolean command(String[] w) {
        String verb = w[0], id = w.length > 1 ? w[1] : null, rest = w.length > 2 ? w[2] : "";
        switch (verb) {
            case "": return false;
            case "help": OUT.println(HELP); return false;
            case "screen": settle(); return true;
            case "back": back(); return true;
            case "tap": tap(need(id)); return true;
            case "check": check(need(id)); return true;
            case "type": type(need(id), rest); return true;
            case "row": row(need(id), number(rest)); return true;
            case "pick": pick(need(id), number(rest)); return true;
            case "pull": pull(need(id), !rest.equals("up")); return true;
            case "answer": answer(need(w.length > 2 ? id + " " + rest : id)); return true;
            default: throw new Miss("未知命令 " + verb + " (help 查看命令)");
        }
    }

    private static String need(String id) {
        if (id == null) throw new Miss("缺少 ID (help 查看命令)"); return id;
    }

    private static int number(String text) {
        if (!text.trim().matches("-?\\d{1,9}")) throw new Miss("需要一个数字: " + text); return Integer.parseInt(text.trim());
    }

    // ---- the public API ----

    /** Starts the backend stand-in (its store seeded afresh) and the launcher activity, and settles. */
    public static Phone launch() {
        Phone phone = new Phone(); phone.start(); return phone;
    }

    private void start() {
        try { Backend.start(); Backend.reset(); } catch (IOException e) { throw new UncheckedIOException(e); }
        Pictures.install();
        Context app = RuntimeEnvironment.getApplication();
        bindServices(app);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        ActivityInfo info = found.get(0).activityInfo;
        Intent launcher = new Intent(main).setClassName(info.packageName, info.name);
        open(launcher, launcher.getComponent(), null, -1);
        settle();
    }

    /** Lets bindService reach the manifest's own services, and unbindService leave them connected, as Android would. */
    private static void bindServices(Context app) {
        shadowOf((Application) app).setUnbindServiceCallsOnServiceDisconnected(false);
        try {
            for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
                Service service = Robolectric.setupService(Class.forName(info.name).asSubclass(Service.class));
                shadowOf((Application) app).setComponentNameAndServiceForBindService(
                        new ComponentName(app, info.name), service.onBind(new Intent()));
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top, or null once the app has exited. */
    public Activity top() { return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity; }

    public boolean exited() { return exited; }

    /** Intents sent to other apps (dialer, settings, camera…), which are printed and not opened. */
    public List<Intent> outside() { return outside; }

    /** Clicks the view (or, for a text inside a clickable layout, that layout). */
    public Phone tap(String id) {
        View view = act(id);
        while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View
                && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        if (!view.isEnabled()) throw new Miss(id + " 不可用");
        view.performClick();
        return settle();
    }

    /** Taps a check box or radio button (a check box toggles). */
    public Phone check(String id) {
        if (!(act(id) instanceof CompoundButton)) throw new Miss(id + " 不是复选框/单选按钮");
        return tap(id);
    }

    /** Types the text into the field, in place of what it held. */
    public Phone type(String id, String text) {
        View view = act(id);
        if (!(view instanceof EditText)) throw new Miss(id + " 不是输入框");
        EditText field = (EditText) view;
        field.requestFocus();
        // text typed from the keyboard clears the field's error, as on a phone
        field.setError(null);
        field.setText(text);
        field.setSelection(field.getText().length());
        return settle();
    }

    /** Clicks row N (adapter position) of a list or grid, or of the one inside the named view. */
    public Phone row(String id, int index) {
        AdapterView<?> list = adapterView(act(id));
        if (list == null) throw new Miss(id + " 不是列表");
        if (list instanceof Spinner) return pick(id, index);
        Adapter adapter = inRange(list, index, id);
        int first = list.getFirstVisiblePosition();
        View row = index >= first && index - first < list.getChildCount()
                ? list.getChildAt(index - first) : adapter.getView(index, null, list);
        // a row with its own click listener takes the tap itself, as a touch would
        if (row.hasOnClickListeners()) row.performClick(); else list.performItemClick(row, index, adapter.getItemId(index));
        return settle();
    }

    /** Selects item N of a spinner. */
    public Phone pick(String id, int index) {
        View view = act(id);
        if (!(view instanceof Spinner)) throw new Miss(id + " 不是下拉框");
        inRange((Spinner) view, index, id);
        ((Spinner) view).setSelection(index);
        return settle();
    }

    private static Adapter inRange(AdapterView<?> list, int index, String id) {
        Adapter adapter = list.getAdapter();
        if (adapter == null || index < 0 || index >= adapter.getCount()) throw new Miss(id + " 没有第 " + index + " 项");
        return adapter;
    }

    /** Drags a finger down (or up) across the view, as for pull-to-refresh. */
    public Phone pull(String id, boolean down) {
        View view = act(id);
        float height = Math.max(view.getHeight(), 400), x = view.getWidth() / 2f;
        float from = height * (down ? 0.2f : 0.8f), to = height * (down ? 0.8f : 0.2f);
        long t0 = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t0, t0 + 16 * i, action, x, from + (to - from) * Math.min(i, 5) / 5, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        return settle();
    }

    /** Presses a button of the showing dialog: yes/positive, no/negative, neutral, or a view by text or id. */
    public Phone answer(String which) {
        Dialog dialog = dialog();
        if (dialog == null) throw new Miss("没有对话框");
        markAction();
        int button = which.matches("(?i)yes|positive|ok") ? AlertDialog.BUTTON_POSITIVE
                : which.matches("(?i)no|negative|cancel") ? AlertDialog.BUTTON_NEGATIVE
                : which.matches("(?i)neutral") ? AlertDialog.BUTTON_NEUTRAL : 0;
        View view = button != 0 && dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button) : null;
        if (view == null || !view.isShown()) view = find(dialog.getWindow().getDecorView(), which);
        if (view == null) throw new Miss("对话框里没有 " + which);
        view.performClick();
        return settle();
    }

    /** The back key, to the showing dialog or else to the top activity. */
    public Phone back() {
        if (exited) throw new Miss("应用已退出");
        Dialog dialog = dialog();
        markAction();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) dialog.dispatchKeyEvent(key);
            else top().dispatchKeyEvent(key);
        }
        return settle();
    }

    /**
     * Runs the main looper, its clock following real time, until the app is quiet (nothing posted and no
     * pool worker at work for QUIET_MS: network replies come back as posts), then opens the activities
     * started and closes the finished ones, and again until nothing changes.
     */
    public Phone settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        do {
            long start = realMs(), busy = start;
            while (realMs() - busy < QUIET_MS && realMs() - start < MAX_MS) {
                if (!main.isIdle() || working()) busy = realMs();
                catchUp();
                main.idle();
                try { Thread.sleep(STEP_MS); } catch (InterruptedException e) { throw new IllegalStateException(e); }
            }
        } while (!stack.isEmpty() && moveStack());
        exited = stack.isEmpty();
        return this;
    }

    /** Whether a pool thread (the app's requests and uploads, the backend's handlers) is at work, not waiting for a task. */
    private static boolean working() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (!thread.getKey().getName().startsWith("pool-")) continue;
            boolean waiting = false;
            for (StackTraceElement frame : thread.getValue()) waiting |= frame.getMethodName().equals("getTask");
            if (!waiting) return true;
        }
        return false;
    }

    /** The top window as text: the activity, its visible views, a showing dialog and the latest toast. */
    public String screen() {
        if (exited) return "(应用已退出)";
        StringBuilder text = new StringBuilder("== " + top().getClass().getSimpleName() + " ==\n");
        render(top().getWindow().getDecorView(), 0, text);
        Dialog dialog = dialog();
        if (dialog != null) render(dialog.getWindow().getDecorView(), 1, text.append("-- 对话框 --\n"));
        String toast = lastToast();
        if (toast != null) text.append("-- 提示: ").append(toast).append('\n');
        return text.toString().stripTrailing();
    }

    /** The text of the latest toast shown since the last action, or null. */
    public String lastToast() {
        if (ShadowToast.shownToastCount() <= toastsSeen) return null;
        Toast toast = ShadowToast.getLatestToast();
        if (toast.getView() != null) {
            List<String> texts = new ArrayList<>();
            texts(toast.getView(), texts);
            if (!texts.isEmpty()) return String.join(" ", texts);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- the activity stack ----

    private boolean moveStack() {
        boolean moved = false;
        IntentForResult started;
        while (!stack.isEmpty() && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            startActivity(started.intent, top(), started.requestCode); moved = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).activity.isFinishing()) { close(i); moved = true; }
        }
        return moved;
    }

    private void startActivity(Intent intent, Activity caller, int requestCode) {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo found = app.getPackageManager().resolveActivity(intent, 0);
            if (found != null) component = new ComponentName(found.activityInfo.packageName, found.activityInfo.name);
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            outside(intent, caller, requestCode); return;
        }
        try { app.getPackageManager().getActivityInfo(component, 0); } catch (PackageManager.NameNotFoundException e) {
            throw new ActivityNotFoundException(component + " is not declared in the manifest");
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            while (!stack.isEmpty()) drop(stack.size() - 1);
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            int i = stack.size() - 1;
            while (i >= 0 && !stack.get(i).activity.getClass().getName().equals(component.getClassName())) i--;
            if (i >= 0) {
                while (stack.size() > i + 1) drop(stack.size() - 1);
                Entry same = stack.get(i);
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) drop(i);
                else {
                    if (!same.resumed) {
                        same.controller.restart();
                        surfaces(same.activity, true);
                    }
                    same.controller.newIntent(intent).resume();
                    same.resumed = true;
                    return;
                }
            }
        }
        open(intent, component, caller, requestCode);
    }

    /**
     * An intent for another app (dialer, Wi-Fi settings, camera, gallery, browser…) is printed, not opened.
     * Stand-ins for such apps go here: one may answer a request for a result (requestCode >= 0) with
     * shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, data).
     */
    private void outside(Intent intent, Activity caller, int requestCode) {
        outside.add(intent);
        Object what = intent.getData() != null ? intent.getData() : intent.getType() != null ? intent.getType() : intent.getComponent();
        OUT.println("系统: " + intent.getAction() + (what == null ? "" : " " + what));
        Pictures.answer(intent, caller, requestCode);
    }

    private void open(Intent intent, ComponentName component, Activity caller, int requestCode) {
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && below.resumed) below.controller.pause();
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName(), true, getClass().getClassLoader()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) { throw new ActivityNotFoundException(component.toString()); }
        Intent explicit = new Intent(intent).setComponent(component);
        stack.add(new Entry(Robolectric.buildActivity(type, explicit).setup(), intent, caller, requestCode));
        surfaces(top(), true);
        if (below != null && below.resumed) {
            surfaces(below.activity, false);
            below.controller.stop();
        }
        if (below != null) below.resumed = false;
    }

    /** Closes a finishing activity: its result goes to its caller, and the one below comes back. */
    private void close(int i) {
        Entry gone = stack.remove(i);
        Entry below = i == stack.size() && i > 0 ? stack.get(i - 1) : null;
        if (gone.resumed) gone.controller.pause();
        if (below != null && !below.resumed) {
            below.controller.restart();
            surfaces(below.activity, true);
        }
        if (gone.requestCode >= 0 && gone.caller != null && stack.stream().anyMatch(e -> e.activity == gone.caller)) {
            shadowOf(gone.caller).receiveResult(gone.intent, shadowOf(gone.activity).getResultCode(),
                    shadowOf(gone.activity).getResultIntent());
        }
        if (below != null) { below.controller.resume(); below.resumed = true; }
        if (gone.resumed) {
            surfaces(gone.activity, false);
            gone.controller.stop();
        }
        gone.controller.destroy();
    }

    /** Removes an activity that the stack's flags clear. */
    private void drop(int i) {
        Entry gone = stack.remove(i);
        gone.activity.finish();
        if (gone.resumed) {
            surfaces(gone.activity, false);
            gone.controller.pause().stop();
        }
        gone.controller.destroy();
    }

    /** Gives the SurfaceViews of a window their surface when it shows, or takes it when it hides, through the holders' callbacks. */
    private static void surfaces(Activity activity, boolean shown) {
        surfaces(activity.getWindow().getDecorView(), shown);
    }

    private static void surfaces(View view, boolean shown) {
        if (view instanceof SurfaceView) {
            SurfaceHolder holder = ((SurfaceView) view).getHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks())) {
                if (!shown) callback.surfaceDestroyed(holder);
                else {
                    callback.surfaceCreated(holder);
                    callback.surfaceChanged(holder, PixelFormat.RGBX_8888, view.getWidth(), view.getHeight());
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) surfaces(((ViewGroup) view).getChildAt(i), shown);
    }

    // ---- looking up views ----

    /** The named view, for an action: in the showing dialog first, then in the top activity's window. */
    private View act(String id) {
        if (exited) throw new Miss("应用已退出");
        markAction();
        Dialog dialog = dialog();
        int at = id.lastIndexOf('@');
        if (at > 0) {
            String name = id.substring(0, at);
            int index = number(id.substring(at + 1));
            View view = null;
            for (View root : dialog == null ? List.of(top().getWindow().getDecorView())
                    : List.of(dialog.getWindow().getDecorView(), top().getWindow().getDecorView())) {
                view = inRow(root, name, index);
                if (view != null) break;
                List<View> named = new ArrayList<>();
                named(root, name, named);
                if (index >= 0 && index < named.size()) view = named.get(index);
            }
            if (view == null) throw new Miss("屏幕上没有 " + id);
            return view;
        }
        View view = dialog == null ? null : find(dialog.getWindow().getDecorView(), id);
        if (view == null) view = find(top().getWindow().getDecorView(), id);
        if (view == null) throw new Miss("屏幕上没有 " + id);
        return view;
    }

    /** The view named id inside row N (adapter position) of a list or grid on screen. */
    private static View inRow(View view, String id, int index) {
        if (view.getVisibility() != View.VISIBLE || !(view instanceof ViewGroup)) return null;
        if (view instanceof AdapterView) {
            int child = index - ((AdapterView<?>) view).getFirstVisiblePosition();
            return child >= 0 && child < ((ViewGroup) view).getChildCount() ? find(((ViewGroup) view).getChildAt(child), id) : null;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = inRow(((ViewGroup) view).getChildAt(i), id, index);
            if (found != null) return found;
        }
        return null;
    }

    /** The visible views named id outside lists, in order: ID@N names the N-th when there are several. */
    private static void named(View view, String id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (id.equals(name(view))) found.add(view);
        for (int i = 0; view instanceof ViewGroup && !(view instanceof AdapterView) && i < ((ViewGroup) view).getChildCount(); i++) {
            named(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** A visible view by resource entry name, else by its shown text, hint or text tag (rows are reached through row or ID@N). */
    private static View find(View root, String id) {
        View view = find(root, id, false);
        return view != null ? view : find(root, id, true);
    }

    private static View find(View view, String id, boolean byText) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (!byText && id.equals(name(view))) return view;
        if (byText && view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && id.equals(shown.toString())) return view;
        }
        if (byText && id.equals(view.getTag())) return view;
        for (int i = 0; view instanceof ViewGroup && !(view instanceof AdapterView) && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id, byText);
            if (found != null) return found;
        }
        return null;
    }

    /** The view if it is a list, grid or spinner, else the first one inside it, or null. */
    private static AdapterView<?> adapterView(View view) {
        if (view instanceof AdapterView) return (AdapterView<?>) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> found = adapterView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private Dialog dialog() {
        Activity top = top();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == top)) return dialog;
        }
        return null;
    }

    /** A view's resource entry name, or null when it has none. */
    private static String name(View view) {
        int id = view.getId();
        if (id == View.NO_ID || (id >>> 24) == 0) return null;
        try { return view.getResources().getResourceEntryName(id); } catch (RuntimeException e) { return null; }
    }

    /** A list's name as row takes it: its own app id, else that of the nearest parent with one. */
    private static String listName(View list) {
        for (View view = list; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if ((view.getId() >>> 24) == 0x7f && name(view) != null) return name(view);
        }
        return name(list);
    }

    // ---- rendering ----

    private static void render(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = name(view);
        String line = leaf(view);
        boolean inside = view instanceof ViewGroup;
        if (view instanceof AdapterView || view instanceof WebView) inside = false;
        if (view instanceof Spinner) line = spinner((Spinner) view);
        else if (view instanceof AdapterView) rows((AdapterView<?>) view, depth, out);
        else if (view instanceof WebView) line = "网页: " + ((WebView) view).getUrl();
        else if (line == null && (id != null || view.getTag() instanceof String) && view.isClickable()) {
            line = (view instanceof ImageView ? "(图片按钮)" : "(可点击)") + (id == null ? " " + view.getTag() : "");
        }
        if (line != null) out.append("  ".repeat(Math.min(depth++, 4))).append(id == null ? "" : "[" + id + "] ").append(line).append('\n');
        for (int i = 0; inside && i < ((ViewGroup) view).getChildCount(); i++) render(((ViewGroup) view).getChildAt(i), depth, out);
    }

    /** What a text view, field, box or button shows, or null for other views and empty texts. */
    private static String leaf(View view) {
        if (!(view instanceof TextView)) return view.getContentDescription() == null ? null : view.getContentDescription().toString();
        TextView textView = (TextView) view;
        String text = textView.getText().toString();
        if (view instanceof EditText) {
            if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) text = "•".repeat(text.length());
            CharSequence hint = textView.getHint();
            return "输入框: " + text + (hint == null ? "" : " / " + hint) + (textView.getError() == null ? "" : "  (错误: " + textView.getError() + ")");
        }
        if (view instanceof CompoundButton) return (((CompoundButton) view).isChecked() ? "(✓) " : "( ) ") + text;
        if (view instanceof Button) return "按钮: " + text;
        return text.isEmpty() ? null : text;
    }

    private static String spinner(Spinner spinner) {
        Adapter adapter = spinner.getAdapter();
        if (adapter == null || adapter.getCount() == 0) return "下拉框: (空)";
        StringBuilder line = new StringBuilder("下拉框: " + rowText(spinner, spinner.getSelectedItemPosition()) + "  [");
        for (int i = 0; i < adapter.getCount() && i < 40; i++) line.append(i == 0 ? "" : ", ").append(i).append(' ').append(rowText(spinner, i));
        return line.append(adapter.getCount() > 40 ? ", …]" : "]").toString();
    }

    private static void rows(AdapterView<?> list, int depth, StringBuilder out) {
        Adapter adapter = list.getAdapter();
        String prefix = "  ".repeat(Math.min(depth, 4)) + "[" + listName(list) + "] ";
        if (adapter == null || adapter.getCount() == 0) out.append(prefix).append("(空列表)\n");
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            boolean checked = list instanceof AbsListView && ((AbsListView) list).isItemChecked(i);
            String text = rowText(list, i);
            if (text.isEmpty() && adapter instanceof ListAdapter && !((ListAdapter) adapter).isEnabled(i)) continue;
            List<String> taps = new ArrayList<>();
            int child = i - list.getFirstVisiblePosition();
            if (child >= 0 && child < list.getChildCount()) taps(list.getChildAt(child), i, taps);
            out.append(prefix).append("row ").append(i).append(": ").append(text).append(checked ? " (✓)" : "")
                    .append(taps.isEmpty() ? "" : "  (可点: " + String.join(", ", taps) + ")").append('\n');
        }
    }

    private static String rowText(AdapterView<?> list, int index) {
        if (index < 0) return "";
        int first = list.getFirstVisiblePosition();
        View row = index >= first && index - first < list.getChildCount() && !(list instanceof Spinner)
                ? list.getChildAt(index - first) : list.getAdapter().getView(index, null, list);
        List<String> texts = new ArrayList<>();
        texts(row, texts);
        Object item = list.getAdapter().getItem(index);
        return !texts.isEmpty() ? String.join(" | ", texts) : item == null ? "" : item instanceof android.graphics.Bitmap ? "(图片)" : item.toString();
    }

    private static void texts(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        String leaf = leaf(view);
        if (leaf != null) texts.add(leaf);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
    }

    /** The named views inside a row that take a tap of their own, reached as ID@N. */
    private static void taps(View view, int index, List<String> taps) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (name(view) != null && (view.hasOnClickListeners() || view instanceof CompoundButton)) taps.add(name(view) + "@" + index);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) taps(((ViewGroup) view).getChildAt(i), index, taps);
    }

    // ---- time and touch ----

    private void markAction() {
        toastsSeen = ShadowToast.shownToastCount();
        catchUp();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on by the real time passed, running what comes due. */
    private void catchUp() {
        long now = realMs(), gap = Math.min(now - synced, MAX_GAP_MS);
        synced = now;
        if (gap > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(gap));
    }

    /** Real time: System.currentTimeMillis() is the looper's clock in here. */
    private static long realMs() { return Instant.now().toEpochMilli(); }
}
