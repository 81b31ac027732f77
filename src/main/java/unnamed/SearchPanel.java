/*
 * Runs a stop-and-route search on every edit of the query field and shows the resulting cursor in
 * an expandable list. Choosing a result hides the keyboard and sends a message to the handler
 * given at construction. The message's what and args come from the chosen row's columns. show and
 * hide switch the panel and the keyboard together, while onPause only hides the keyboard.
 */
package unnamed;

import com.pellatec.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchPanel extends BaseRouteFragment implements TextWatcher, ExpandableListView.OnChildClickListener {
    private final Logger log = LoggerFactory.getLogger(SearchPanel.class);
    final private String title = "Search";
    private LinearLayout container;
    /**
     * Created on the first search and reused after it; later searches only swap its cursor.
     */
    private CourseTreeAdapter adapter;
    private Activity activity;
    private InputMethodManager inputMethod;
    private TextView queryView;
    /**
     * Receives the result messages from onChildClick and is supplied by the caller.
     */
    private Handler handler;
    private ExpandableListView resultsList;

    public SearchPanel(Activity activity, Handler messageHandler, View parent) {
        this.activity = activity;
        this.handler = messageHandler;
        container = (LinearLayout) parent.findViewById(R.id.search_panel);
        queryView = (TextView) container.findViewById(R.id.commonTitle);
        queryView.addTextChangedListener(this);
        inputMethod = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        resultsList = (ExpandableListView) parent.findViewById(android.R.id.list);
        resultsList.setOnChildClickListener(this);
    }

    private void search(String query) {
        log.debug("entered name: " + query);
        Cursor cursor = TransportRepository.searchStopsAndRoutes(activity, query);
        if (adapter == null) {
            adapter = new CourseTreeAdapter(cursor, activity, "Search");
        }
        // changeCursor runs even right after creation, so the adapter always ends up holding this
        // query's cursor. setAdapter is repeated on every search.
        adapter.changeCursor(cursor);
        resultsList.setAdapter(adapter);
    }

    /**
     * setText fires onTextChanged, so clear ends by searching for the empty query, which installs
     * a new cursor after the null one.
     */
    public void clear() {
        if (adapter != null) {
            adapter.changeCursor(null);
        }
        queryView.setText("");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The query is read from the view rather than from s, and every keystroke queries the
        // repository.
        search(queryView.getText().toString());
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        setKeyboardHidden(true);
        Message message = Message.obtain();
        Cursor cursor = adapter.getChild(groupPosition, childPosition);
        // When column 1 holds 0, the message gets what 3 and column 2 in arg1. Otherwise it gets
        // what 1, column 4 in arg1 and -1 in arg2.
        if (cursor.getInt(1) == 0) {
            message.what = 3;
            message.arg1 = cursor.getInt(2);
        } else {
            message.what = 1;
            message.arg1 = cursor.getInt(4);
            message.arg2 = -1;
        }
        handler.sendMessage(message);
        // Returning false lets the list's default click handling run as well.
        return false;
    }

    @Override
    public void show() {
        container.setVisibility(View.VISIBLE);
        resultsList.invalidate();
        // Showing the panel focuses the query field and asks for the keyboard.
        setKeyboardHidden(false);
    }

    @Override
    public void hide() {
        container.setVisibility(View.GONE);
        setKeyboardHidden(true);
    }

    // true hides the keyboard, false focuses the query and shows it
    private void setKeyboardHidden(Boolean hide) {
        if (hide) {
            inputMethod.hideSoftInputFromWindow(queryView.getWindowToken(), 0);
        } else {
            queryView.requestFocus();
            inputMethod.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * This panel has nothing to resume.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        setKeyboardHidden(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public String getTitle() {
        return title;
    }
}
