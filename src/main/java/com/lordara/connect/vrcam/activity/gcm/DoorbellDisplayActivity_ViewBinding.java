/*
 * Binds the display layout's views into the activity's fields and routes clicks on the talk,
 * sound, play-state and end views to their handlers. Each clickable view is kept in its own field
 * so unbind can detach its listener. unbind also nulls the six view fields on the activity, so
 * those fields must not be used afterwards.
 */
package com.lordara.connect.vrcam.activity.gcm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;
import com.lordara.connect.widget.JAGLDisplay;

public class DoorbellDisplayActivity_ViewBinding implements Unbinder {
  private DoorbellDisplayActivity target;

  private View view2131231024;

  private View view2131231023;

  private View view2131230991;

  private View view2131231020;

  public DoorbellDisplayActivity_ViewBinding(DoorbellDisplayActivity target) {
    // Looks up views under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DoorbellDisplayActivity_ViewBinding(final DoorbellDisplayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a JAGLDisplay.
    target.mDisplay = Utils.findRequiredViewAsType(source, R.id.doorbell_display_gl, "field 'mDisplay'", JAGLDisplay.class);
    // A view that is both a field and a click target is found once, cast for the field and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.doorbell_talk_iv, "field 'mPlayVoiceLl' and method 'onClickTalk'");
    target.mPlayVoiceLl = Utils.castView(view, R.id.doorbell_talk_iv, "field 'mPlayVoiceLl'", ImageView.class);
    view2131231024 = view;
    // Debouncing drops a repeat click that arrives before the first is handled, so a double tap
    // cannot toggle talk twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doorbell_sound_iv, "field 'mSoundIv' and method 'onClickSound'");
    target.mSoundIv = Utils.castView(view, R.id.doorbell_sound_iv, "field 'mSoundIv'", ImageView.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSound(p0);
      }
    });
    target.mShowTalkAniIv = Utils.findRequiredViewAsType(source, R.id.mty_talk_show_ani_iv, "field 'mShowTalkAniIv'", ImageView.class);
    target.mTalkShowView = Utils.findRequiredViewAsType(source, R.id.mty_talk_show_ll, "field 'mTalkShowView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.display_play_state_iv, "field 'mPlayStateIv' and method 'onClickPlay'");
    target.mPlayStateIv = Utils.castView(view, R.id.display_play_state_iv, "field 'mPlayStateIv'", ImageView.class);
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay(p0);
      }
    });
    // The end view has only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.doorbell_end_tv, "method 'onCclickEnd'");
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCclickEnd(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    DoorbellDisplayActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplay = null;
    target.mPlayVoiceLl = null;
    target.mSoundIv = null;
    target.mShowTalkAniIv = null;
    target.mTalkShowView = null;
    target.mPlayStateIv = null;

    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
  }
}
