/*
 * A bottom sheet that lists per-player points for one entry. The name, team and entry uid come
 * from SaveData's temp-point values, read through mContext. setupDialog inflates the sheet, starts
 * a shimmer and sends the playerPoint request; a successful reply hides the shimmer and shows the
 * list. The sheet's behavior gets a callback that dismisses the dialog once the sheet is dragged
 * fully hidden.
 */
package com.fenbetec.surprise.fantasy.cricket.contest;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.adapter.PlayerScoreAdapter;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.PlayerModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Context for SaveData reads and the adapter, taken from the constructor or else from
     * onAttach.
     */
    private Context mContext;

    private static FantasyApi getApi() {
        return RetrofitClient.getClient("https://fantasy-api.example/api-v2/").create(FantasyApi.class);
    }

    public MyBottomSheetFragment(Context context) {
        // A context given here is kept; onAttach does not replace it.
        mContext = context;
    }

    /** Used when the system recreates the sheet; onAttach then supplies mContext. */
    public MyBottomSheetFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only fills mContext when no constructor value set it.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent; the dialog's container becomes its parent in setContentView,
        // which the getParent call below depends on.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.score_break_down_sheet, null);
        dialog.setContentView(contentView);

        RecyclerView leaderList = contentView.findViewById(R.id.point_recycle);
        TextView name = contentView.findViewById(R.id.user_name);
        TextView team = contentView.findViewById(R.id.user_team);
        name.setText(SaveData.getTempPointName(mContext));
        team.setText(SaveData.getTempPointTeam(mContext));

        NestedScrollView scrollView = contentView.findViewById(R.id.main_content);
        ShimmerFrameLayout shimmer = contentView.findViewById(R.id.score_load);
        // The shimmer runs until a successful reply. On failure it keeps running and the list
        // stays hidden.
        shimmer.startShimmerAnimation();
        // Points for the temp uid in the current contest. The third argument is always "demo".
        getApi().playerPoint(SaveData.getInfo(mContext).getServerKey(), SaveData.getTempPointUid(mContext), "demo", SaveData.getContestId(mContext)).
                enqueue(new Callback<List<PlayerModel>>() {
                    @Override
                    public void onResponse(Call<List<PlayerModel>> call, Response<List<PlayerModel>> response) {
                        // Stops and hides the placeholder before showing the scroll view, so the
                        // two never show together.
                        shimmer.stopShimmerAnimation();
                        shimmer.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        // On an error status the body is null and is passed to the adapter as it
                        // is.
                        List<PlayerModel> playerModels = response.body();
                        leaderList.setLayoutManager(new LinearLayoutManager(getContext()));
                        PlayerScoreAdapter adapter = new PlayerScoreAdapter(playerModels, mContext);
                        leaderList.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Call<List<PlayerModel>> call, Throwable t) {

                    }
                });

        // The content's parent is the sheet frame inside the dialog's CoordinatorLayout, and its
        // layout params carry the BottomSheetBehavior. This only works after setContentView has
        // run.
        CoordinatorLayout.Behavior behaviorLayout = ((CoordinatorLayout.LayoutParams) ((View) contentView
                .getParent()).getLayoutParams()).getBehavior();
        // The callback is set only when the behavior really is a BottomSheetBehavior.
        if (behaviorLayout != null && behaviorLayout instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behaviorLayout).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }


    }

    /**
     * Created with the fragment, so it already exists when setupDialog passes it to the behavior.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Hiding only moves the sheet off screen. dismiss then closes the dialog, so
                    // its dimmed background does not stay behind.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            };


}
