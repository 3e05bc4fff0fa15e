/*
 * Turns raw RecyclerView touches into item click, item long-click, child click and child
 * long-click callbacks for a BaseQuickAdapter. onInterceptTouchEvent binds to the list on first
 * use and again whenever a different list is passed. It feeds every event to a
 * GestureDetectorCompat and always returns false, so the list still handles scrolling and child
 * touches itself. The inner GestureListener records the row under the finger in onDown.
 * onSingleTapUp or onLongPress then picks the callback and sets or clears the pressed look. Rows
 * of four fixed view types are skipped, and every reported position has the adapter's header count
 * subtracted.
 */
package com.chad.library.adapter.base.listener;

import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

  public static String TAG = "SimpleClickListener";
  private RecyclerView recyclerView;
  protected BaseQuickAdapter adapter;
  /**
   * Built only inside onInterceptTouchEvent, so it stays null until the first intercepted event
   * reaches this listener.
   */
  private GestureDetectorCompat gestureDetector;
  /**
   * Set by onDown and cleared by resetPressedState or by the release cleanup after a long press;
   * tap and long-press handling act only while it is true.
   */
  private boolean touchDown = false;
  /**
   * Set by onShowPress and onLongPress; tells the ACTION_UP branch of onInterceptTouchEvent to
   * clear the row's pressed look.
   */
  private boolean longPressed = false;

  /**
   * A item or child view will setPressed(false) after this delayed to make some visual effect
   */
  private View pressedView = null;

  @Override public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
    if (recyclerView == null) {
      recyclerView = rv;
      adapter = (BaseQuickAdapter) recyclerView.getAdapter();
      gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
          new GestureListener( recyclerView ));
    } else {
      // A new detector and GestureListener are built for the new list, so later view-holder and
      // adapter lookups use that list rather than the old one.
      if (recyclerView != rv) {
        recyclerView = rv;
        adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
            new GestureListener( recyclerView ));
      }
    }

    // The release cleanup runs only when the detector leaves an ACTION_UP unhandled and a press
    // was shown or a long press fired.
    if (!gestureDetector.onTouchEvent(e) && e.getActionMasked() == MotionEvent.ACTION_UP) {
      if (longPressed) {
        if (pressedView != null) {
          BaseViewHolder h = (BaseViewHolder) rv.getChildViewHolder(pressedView);
          // Rows of a fixed view type keep whatever pressed state they have; only ordinary rows
          // are unpressed here.
          if (h == null || !isFixedViewType(h.getItemViewType())) {
            pressedView.setPressed(false);
          }
        }
        longPressed = false;
        touchDown = false;
      }
    }
    // Returning false leaves every event to the RecyclerView and its children; this listener only
    // observes the stream through the detector.
    return false;
  }

  @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    gestureDetector.onTouchEvent(e);
  }

  @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

  }

  /**
   * Each callback receives layout position minus adapter.getHeaderLayoutCount(); with 2 headers,
   * the row at layout position 5 is reported as 3.
   */
  public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

  public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

  public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

  public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view,
      int position);

  /**
   * Shares touchDown, pressedView and longPressed with the outer class; its own recyclerView field
   * is the list it was created for.
   */
  private class GestureListener implements GestureDetector.OnGestureListener {

    private RecyclerView recyclerView;

    GestureListener(RecyclerView rv) {
      this.recyclerView = rv;
    }

    /**
     * A tap is ignored while the list scrolls and on fixed-type rows. A tap inside an enabled view
     * from the getChildClickViewIds() set reports a child click. Otherwise the whole row gets onItemClick. The
     * reported position is the layout position minus adapter.getHeaderLayoutCount().
     */
    @Override public boolean onSingleTapUp(MotionEvent e) {
      // Without a row under the finger from onDown, nothing fires, but the method still returns
      // true at its end.
      if (touchDown && pressedView != null) {
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
          return false;
        }
        View view = pressedView;
        final BaseViewHolder baseViewHolder =
            (BaseViewHolder) recyclerView.getChildViewHolder(view);
        if (isFixedPosition(baseViewHolder.getLayoutPosition())) {
          return false;
        }
        Set<Integer> set = baseViewHolder.getChildClickViewIds();
        Set<Integer> abandon = baseViewHolder.getNestViews();
        if (set != null && set.size() > 0) {
          // The first enabled child that contains the touch wins; children that were missed or are
          // disabled are unpressed as the loop passes them.
          for (int id : set) {
            View childView = view.findViewById(id);
            if (childView != null) {
              if (isTouchInView( childView, e )) {
                if (childView.isEnabled()) {
                  // An id that is also in the getNestViews() set cancels the tap: neither the child nor the
                  // item callback runs.
                  if (abandon != null && abandon.contains( id )) {
                    return false;
                  }
                  // The hotspot is moved before setPressed so the pressed drawable starts from the
                  // finger position.
                  updateHotspot( e, childView );
                  childView.setPressed(true);
                  onItemChildClick(adapter, childView,
                      baseViewHolder.getLayoutPosition() - adapter.getHeaderLayoutCount());
                  // Clears touchDown and pressedView at once so the same gesture cannot fire
                  // again; the child is unpressed 50 ms later.
                  resetPressedState(childView);
                  return true;
                } else {
                  childView.setPressed(false);
                }
              } else {
                childView.setPressed(false);
              }
            }
          }
          // No child matched, so the whole row is shown pressed and each listed child is
          // unpressed, leaving only the row highlighted.
          updateHotspot( e, view );
          pressedView.setPressed(true);
          for (int id : set) {
            View childView = view.findViewById(id);
            if (childView != null) {
              childView.setPressed(false);
            }
          }
        } else {
          updateHotspot( e, view );
          pressedView.setPressed(true);
          if (set != null && set.size() > 0) {
            for (int id : set) {
              View childView = view.findViewById(id);
              if (childView != null) {
                childView.setPressed(false);
              }
            }
          }
        }
        onItemClick(adapter, view, baseViewHolder.getLayoutPosition() - adapter.getHeaderLayoutCount());
        resetPressedState(view);
      }

      return true;
    }

    /**
     * findChildViewUnder returns null over gaps between rows; the null is checked before any use
     * of pressedView.
     */
    @Override public boolean onDown(MotionEvent e) {
      touchDown = true;
      pressedView = recyclerView.findChildViewUnder(e.getX(), e.getY());
      return false;
    }

    @Override public void onShowPress(MotionEvent e) {
      if (touchDown && pressedView != null) {
        longPressed = true;
      }
    }

    /**
     * The 50 ms delay keeps the pressed look visible briefly after the click; touchDown and
     * pressedView are cleared immediately, not after the delay.
     */
    private void resetPressedState(final View view) {
      if (view != null) {
        view.postDelayed(new Runnable() {
          @Override public void run() {
            if (view != null){
              view.setPressed(false);
            }
          }
        }, 50);
      }

      touchDown = false;
      pressedView = null;
    }

    @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
        float distanceY) {
      return false;
    }

    /**
     * Uses the getItemChildLongClickViewIds() set for long-click children. Haptic feedback fires before the fixed-row check,
     * so fixed rows still vibrate.
     */
    @Override public void onLongPress(MotionEvent e) {
      // A long press during a scroll is dropped before any feedback, and touchDown stays as it
      // was.
      if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
        return;
      }
      if (touchDown && pressedView != null) {
        pressedView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        BaseViewHolder baseViewHolder =
            (BaseViewHolder) recyclerView.getChildViewHolder(pressedView);
        if (isFixedPosition(baseViewHolder.getLayoutPosition())) {
          return;
        }
        Set<Integer> set = baseViewHolder.getItemChildLongClickViewIds();
        Set<Integer> abandon = baseViewHolder.getNestViews();
        boolean inTheChildId = false;
        if (set != null && set.size() > 0) {
          // Ids are tried in the set's iteration order; the first enabled child under the finger
          // handles the long press.
          for (int id : set) {
            View view = pressedView.findViewById(id);
            // isTouchInView returns false for a null view, so isEnabled is never called for an id
            // that the row does not contain.
            if (isTouchInView( view, e ) && view.isEnabled()) {
              // An id in the getNestViews() set counts as handled, so the item long click does not fire
              // either.
              if (abandon != null && abandon.contains( id )) {
                inTheChildId = true;
                break;
              }
              updateHotspot( e, view );
              onItemChildLongClick(adapter, view,
                  baseViewHolder.getLayoutPosition() - adapter.getHeaderLayoutCount());
              view.setPressed(true);
              inTheChildId = true;
              // Marks the gesture so the ACTION_UP cleanup in onInterceptTouchEvent unpresses the
              // row.
              longPressed = true;
              break;
            }
          }

          // No listed child was hit, so the row itself gets onItemLongClick and the pressed look,
          // and its listed children are unpressed.
          if (!inTheChildId) {
            onItemLongClick(adapter, pressedView,
                baseViewHolder.getLayoutPosition() - adapter.getHeaderLayoutCount());
            updateHotspot( e, pressedView );
            pressedView.setPressed(true);
            if (set != null) {
              for (int id : set) {
                View view = pressedView.findViewById(id);
                if (view != null) {
                  view.setPressed(false);
                }
              }
            }
            longPressed = true;
          }
        } else {
          onItemLongClick(adapter, pressedView,
              baseViewHolder.getLayoutPosition() - adapter.getHeaderLayoutCount());
          updateHotspot( e, pressedView );
          pressedView.setPressed(true);
          if (set != null) {
            for (int id : set) {
              View view = pressedView.findViewById(id);
              if (view != null) {
                view.setPressed(false);
              }
            }
          }
          longPressed = true;
        }
      }
    }


    @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
        float velocityY) {
      return false;
    }
  }

  /**
   * Lollipop and later only. The hotspot is the touch position minus the view's offset in its
   * parent: a touch at x=120 on a child at x=100 gives a hotspot x of 20.
   */
  private void updateHotspot(MotionEvent e, View childView) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (childView != null && childView.getBackground() != null) {
        childView.getBackground().setHotspot( e.getX() - childView.getX(),
            e.getY() - childView.getY() );
      }
    }
  }

  /**
   * Compares screen coordinates, from getRawX/getRawY and getLocationOnScreen, with edges
   * included. A view at screen x 50 and 100 wide matches raw x 50 through 150; 151 misses. Hidden
   * or null views never match.
   */
  public boolean isTouchInView(View view, MotionEvent e) {
    int[] vPos = new int[2];
    if (view != null && view.isShown()) {
      view.getLocationOnScreen( vPos );
      int vX = vPos[0];
      int vY = vPos[1];

      if (e.getRawX() < vX || e.getRawX() > (vX + view.getWidth()) ||
          e.getRawY() < vY || e.getRawY() > (vY + view.getHeight())) {
        return false;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Gets the adapter from the list if none is set yet, and returns false when there is no list
   * either; the view type is read at the layout position, which includes headers.
   */
  private boolean isFixedPosition(int pos){
      if (adapter == null){
        if (recyclerView != null){
          adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        } else {
          return false;
        }
      }
      int viewType = adapter.getItemViewType( pos );
      // items of these fixed view types take no clicks
      if (viewType == 1365 || viewType == 273 || viewType == 819 || viewType == 546) {
        return true;
      }
      return false;
  }

  /**
   * Checks the same four view types as isFixedPosition, but on a type the caller already holds.
   */
  private boolean isFixedViewType(int type){
    if (type == 1365 || type == 273 || type == 819 || type == 546) {
      return true;
    }
    return false;
  }


}
