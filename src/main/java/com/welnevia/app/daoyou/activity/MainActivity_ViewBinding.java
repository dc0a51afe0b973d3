/*
 * Connects MainActivity to its layout. The constructor looks up every id under a root view, stores
 * the views in the activity's fields and installs click listeners that all forward to one handler.
 * unbind undoes both steps. The binder and the activity share state only through those fields and
 * the target reference, which stays non-null from construction until unbind. Construction must
 * come after the layout is set, and unbind may run once; a second call throws.
 */
package com.welnevia.app.daoyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Looks up MainActivity's views, drawer included, by id and sends taps on the entries and drawer
 * rows to onViewClicked. The clicked views are kept so unbind can remove their listeners.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind. unbind treats null as the sign that the bindings
   * are already cleared.
   */
  private MainActivity target;

  /**
   * Each of these 22 fields pairs with one clickable id. Each is set in the constructor right
   * after its lookup and nulled in unbind once its listener is removed.
   */
  private View tvLocationView;
  private View llSideViptimeView;
  private View ivSideVipView;
  private View rlRandomView;
  private View rlExamView;
  private View rlOrderView;
  private View rlPastExamView;
  private View rlNotDoView;
  private View rlErrorView;
  private View rlCollectView;
  private View ivBannerView;
  private View rlVipView;
  private View rlNoteView;
  private View ivMoreView;
  private View rlUserView;
  private View rlReportView;
  private View llSideHelpView;
  private View llSideServiceView;
  private View llSideAboutsView;
  private View llSideSettingView;
  private View llSideClearView;
  private View llSideSetexamtimeView;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is missing from source, or its view has the wrong type, the Utils lookups throw
   * IllegalStateException. The message includes the description string, such as "field
   * 'recycleTop'", which serves only as error text. A throw leaves the earlier fields assigned and
   * the earlier listeners installed, and no binder is returned that could unbind them.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the view from lookup through cast, storage and
    // listener setup.
    View view;
    // A view that needs only a field is found and cast in one call and gets no listener.
    target.recycleTop = Utils.findRequiredViewAsType(source, R.id.recycle_top, "field 'recycleTop'", RecyclerView.class);
    target.recyclePastExam = Utils.findRequiredViewAsType(source, R.id.recycle_past_exam, "field 'recyclePastExam'", RecyclerView.class);
    // A view that needs both a field and a click is looked up once as a plain View and then cast.
    // The field, the kept reference and the listener therefore all use the same instance.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // The debouncing listener drops a second tap arriving before the first is handled, so one
    // tap can't open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onViewClicked, so that method has to tell
        // the tapped views apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_side_viptime, "field 'llSideViptime' and method 'onViewClicked'");
    target.llSideViptime = Utils.castView(view, R.id.ll_side_viptime, "field 'llSideViptime'", LinearLayout.class);
    llSideViptimeView = view;
    // The debounce gate is one flag shared by all DebouncingOnClickListener instances. A tap on a
    // different entry at the same moment is therefore dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSideOutoftime = Utils.findRequiredViewAsType(source, R.id.tv_side_outoftime, "field 'tvSideOutoftime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_side_vip, "field 'ivSideVip' and method 'onViewClicked'");
    target.ivSideVip = Utils.castView(view, R.id.iv_side_vip, "field 'ivSideVip'", ImageView.class);
    ivSideVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookups from here through switchSaveError only fill fields. None of these views reaches
    // onViewClicked, so toggling the switch is not reported through it.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvUserphone = Utils.findRequiredViewAsType(source, R.id.tv_userphone, "field 'tvUserphone'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSideExamDate = Utils.findRequiredViewAsType(source, R.id.tv_side_exam_date, "field 'tvSideExamDate'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.switchSaveError = Utils.findRequiredViewAsType(source, R.id.switch_save_error, "field 'switchSaveError'", SwitchCompat.class);
    // The remaining entries only get a click listener and are not stored in a field.
    view = Utils.findRequiredView(source, R.id.rl_random, "method 'onViewClicked'");
    rlRandomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exam, "method 'onViewClicked'");
    rlExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onViewClicked'");
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_past_exam, "method 'onViewClicked'");
    rlPastExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_not_do, "method 'onViewClicked'");
    rlNotDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_error, "method 'onViewClicked'");
    rlErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "method 'onViewClicked'");
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner, "method 'onViewClicked'");
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "method 'onViewClicked'");
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_note, "method 'onViewClicked'");
    rlNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onViewClicked'");
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report, "method 'onViewClicked'");
    rlReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_side_* rows from here on follow the same pattern as the entries above. The binding
    // order only decides which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.ll_side_help, "method 'onViewClicked'");
    llSideHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_side_service, "method 'onViewClicked'");
    llSideServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_side_abouts, "method 'onViewClicked'");
    llSideAboutsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_side_setting, "method 'onViewClicked'");
    llSideSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_side_clear, "method 'onViewClicked'");
    llSideClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_side_setexamtime, "method 'onViewClicked'");
    llSideSetexamtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared first, so any later call finds null and throws. The local copy is still
    // used below to null the activity's fields.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, MainActivity's bound fields are null. unbind must therefore come after the
    // activity's last use of them, or that code throws NullPointerException.
    target.recycleTop = null;
    target.recyclePastExam = null;
    target.tvLocation = null;
    target.llSideViptime = null;
    target.tvSideOutoftime = null;
    target.ivSideVip = null;
    target.drawerLayout = null;
    target.ivHead = null;
    target.tvUserphone = null;
    target.tvDesc = null;
    target.tvSideExamDate = null;
    target.tvGrade = null;
    target.switchSaveError = null;

    // Listeners are removed so the views no longer hold the activity after unbinding.
    tvLocationView.setOnClickListener(null);
    // Nulling the kept reference drops this binder's hold on the view as well. The same
    // remove-then-null step repeats for every kept view below.
    tvLocationView = null;
    llSideViptimeView.setOnClickListener(null);
    llSideViptimeView = null;
    ivSideVipView.setOnClickListener(null);
    ivSideVipView = null;
    rlRandomView.setOnClickListener(null);
    rlRandomView = null;
    rlExamView.setOnClickListener(null);
    rlExamView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    rlPastExamView.setOnClickListener(null);
    rlPastExamView = null;
    rlNotDoView.setOnClickListener(null);
    rlNotDoView = null;
    rlErrorView.setOnClickListener(null);
    rlErrorView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    rlNoteView.setOnClickListener(null);
    rlNoteView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
    rlReportView.setOnClickListener(null);
    rlReportView = null;
    llSideHelpView.setOnClickListener(null);
    llSideHelpView = null;
    llSideServiceView.setOnClickListener(null);
    llSideServiceView = null;
    llSideAboutsView.setOnClickListener(null);
    llSideAboutsView = null;
    llSideSettingView.setOnClickListener(null);
    llSideSettingView = null;
    llSideClearView.setOnClickListener(null);
    llSideClearView = null;
    llSideSetexamtimeView.setOnClickListener(null);
    llSideSetexamtimeView = null;
  }
}
