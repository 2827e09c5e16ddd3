package app.text;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/*
 * Subclass of android.text.method.LinkMovementMethod that prevents the
 * TextView's movement method from scrolling/dragging the TextView's text
 * content unless touchMoveAllowed is set.
 */
public class DragBlockingLinkMovementMethod extends LinkMovementMethod {
	// Shared instance returned by getInstance()
	public static DragBlockingLinkMovementMethod sharedInstance = null;

	/**
	 * Static, so one flag covers every TextView using this method; while false, every move event
	 * is swallowed.
	 */
	public static boolean touchMoveAllowed = false;

	static
	{
		new NoCopySpan.Concrete();
	}

	/**
	 * Builds the instance on the first call and returns that same one afterwards, so all widgets
	 * share it.
	 */
	static public MovementMethod getInstance()
	{
		if (sharedInstance == null)
		{
			sharedInstance = new DragBlockingLinkMovementMethod();
		}

		return sharedInstance;
	}

	/*
	 * Swallows move events while moving is not allowed, so the text is not
	 * scrolled/dragged
	 */
	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
	{
		if ((event.getAction()==MotionEvent.ACTION_MOVE) && !touchMoveAllowed)
		{
			//return true indicates handled, so TextView does not attempt
			//to scroll/drag the view.
			return true;
		}
		else
		{
			// Down, up and cancel still reach LinkMovementMethod, so tapping a link keeps working.
			return super.onTouchEvent(widget, buffer, event);
		}
	}
}
