/*
 * Connects Home's annotated view fields to the views of its inflated layout, and clears them again
 * afterwards. The constructor finds each view by its resource id, checks its type and assigns it
 * straight into the matching Home field. unbind sets each of those fields back to null and drops
 * the target, so the binding can be cleared only once.
 */
package com.fenbetec.surprise.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenbetec.surprise.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

public class Home_ViewBinding implements Unbinder {
  /**
   * The target stays set until unbind, and a null target means the bindings are already cleared.
   */
  private Home target;

  /**
   * Utils.findRequiredViewAsType throws when the id is missing or the view has a different type.
   * The quoted string names the field in that error.
   */
  public Home_ViewBinding(Home target, View source) {
    this.target = target;

    // All 22 @BindView fields of Home are assigned here. progressDialog has no annotation and is
    // not touched.
    target.shimmerLoading = Utils.findRequiredViewAsType(source, R.id.shimmer_loading, "field 'shimmerLoading'", ShimmerFrameLayout.class);
    target.gameListFantasy = Utils.findRequiredViewAsType(source, R.id.game_list_fantasy, "field 'gameListFantasy'", RecyclerView.class);
    target.shimmerLoadingGame = Utils.findRequiredViewAsType(source, R.id.shimmer_loading_game, "field 'shimmerLoadingGame'", ShimmerFrameLayout.class);
    target.homeProfileLoading = Utils.findRequiredViewAsType(source, R.id.home_profile_loading, "field 'homeProfileLoading'", ShimmerFrameLayout.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", CircleImageView.class);
    target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
    target.profileId = Utils.findRequiredViewAsType(source, R.id.profile_id, "field 'profileId'", TextView.class);
    target.profileSection = Utils.findRequiredViewAsType(source, R.id.profile_section, "field 'profileSection'", LinearLayout.class);
    target.profileTaka = Utils.findRequiredViewAsType(source, R.id.profile_taka, "field 'profileTaka'", TextView.class);
    target.depositCashLayout = Utils.findRequiredViewAsType(source, R.id.deposit_cash_layout, "field 'depositCashLayout'", LinearLayout.class);
    target.addMoneySection = Utils.findRequiredViewAsType(source, R.id.add_money_section, "field 'addMoneySection'", CardView.class);
    target.homeProfileLayout = Utils.findRequiredViewAsType(source, R.id.home_profile_layout, "field 'homeProfileLayout'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.gameNameSheet = Utils.findRequiredViewAsType(source, R.id.game_name_sheet, "field 'gameNameSheet'", TextView.class);
    target.firstPrize = Utils.findRequiredViewAsType(source, R.id.first_prize, "field 'firstPrize'", TextView.class);
    target.paymentLoading = Utils.findRequiredViewAsType(source, R.id.payment_loading, "field 'paymentLoading'", CircularProgressIndicator.class);
    target.fiveTakaBattle = Utils.findRequiredViewAsType(source, R.id.five_taka_battle, "field 'fiveTakaBattle'", CardView.class);
    target.confirmBattlePayment = Utils.findRequiredViewAsType(source, R.id.confirm_battle_payment, "field 'confirmBattlePayment'", CardView.class);
    target.battleSheet = Utils.findRequiredViewAsType(source, R.id.battle_sheet, "field 'battleSheet'", LinearLayout.class);
    target.moneySectionHome = Utils.findRequiredViewAsType(source, R.id.money_section_home, "field 'moneySectionHome'", LinearLayout.class);
    target.fantasyTitle = Utils.findRequiredViewAsType(source, R.id.fantasy_title, "field 'fantasyTitle'", TextView.class);
    target.gameList = Utils.findRequiredViewAsType(source, R.id.game_list, "field 'gameList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field set to null before clearing. A second unbind
    // then finds null and throws.
    Home target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same 22 fields are reset to null, so Home keeps no references to the old view tree.
    target.shimmerLoading = null;
    target.gameListFantasy = null;
    target.shimmerLoadingGame = null;
    target.homeProfileLoading = null;
    target.profile = null;
    target.profileName = null;
    target.profileId = null;
    target.profileSection = null;
    target.profileTaka = null;
    target.depositCashLayout = null;
    target.addMoneySection = null;
    target.homeProfileLayout = null;
    target.appbar = null;
    target.gameNameSheet = null;
    target.firstPrize = null;
    target.paymentLoading = null;
    target.fiveTakaBattle = null;
    target.confirmBattlePayment = null;
    target.battleSheet = null;
    target.moneySectionHome = null;
    target.fantasyTitle = null;
    target.gameList = null;
  }
}
