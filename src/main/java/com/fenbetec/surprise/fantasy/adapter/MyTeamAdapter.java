/*
 * Binds the user's saved fantasy teams to cards showing captain and vice-captain photos and short
 * names, both match team codes, and per-role player counts. Each bind stores the team's captain
 * pair through SaveData, then fetches that team's players over the network to fill in the counts.
 * In "select" mode, tapping a card records the team as selected in SaveData and redraws the whole
 * list so only that card shows the active marker. The view action stores the team id as the
 * current key and opens TeamPreview. The edit action first asks the server whether the match has
 * started, and opens CreateTeam in edit mode only if it has not.
 */
package com.fenbetec.surprise.fantasy.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.cricket.CreateTeam;
import com.fenbetec.surprise.fantasy.cricket.TeamPreview;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.CountModel;
import com.fenbetec.surprise.fantasy.model.MyTeamModel;
import com.fenbetec.surprise.fantasy.model.PlayerModel;
import com.fenbetec.surprise.fantasy.model.TempCaptainModel;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTeamAdapter extends RecyclerView.Adapter<MyTeamAdapter.ContactHolder> {

    /**
     * Backing rows; a null list is reported as zero items.
     */
    List<MyTeamModel> teamList;
    private Context mContext;
    /**
     * Display mode; only the exact string "select" enables the selection markers and card tap, and
     * any other value hides both markers. It must be non-null because bind calls equals on it.
     */
    private String method;
    /**
     * Created once from the constructor's context, shown while the edit check runs, and dismissed
     * first in both of its callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Creates a FantasyApi service from RetrofitClient's client for a fixed base URL each time it
     * is called.
     */
    private static FantasyApi getApi() {
        return RetrofitClient.getClient("https://fantasy.example/api-v2/").create(FantasyApi.class);
    }

    public MyTeamAdapter(List<MyTeamModel> teamList, Context mContext, String method) {
        this.teamList = teamList;
        this.mContext = mContext;
        this.method = method;
        progressDialog = Common.progress(mContext);

    }

    @NonNull
    @Override
    public ContactHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_my_team_layout, parent, false);
        return new ContactHolder(view);
    }

    @Override
    public int getItemCount() {
        return (teamList == null) ? 0 : teamList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ContactHolder holder, int position) {
        MyTeamModel myTeam = teamList.get(position);

        if (method.equals("select")) {
            // Both markers are made visible here and then one is hidden just below, depending on
            // the saved selection.
            holder.select.setVisibility(View.VISIBLE);
            holder.select_active.setVisibility(View.VISIBLE);
            // The saved selected id decides the icon: if "t2" is saved, the t2 card shows only
            // select_active and every other card shows only select.
            if (myTeam.getId().equals(SaveData.getSelectTeam(mContext))) {
                holder.select.setVisibility(View.GONE);
                holder.select_active.setVisibility(View.VISIBLE);
            } else {
                holder.select.setVisibility(View.VISIBLE);
                holder.select_active.setVisibility(View.GONE);
            }
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving first and then calling notifyDataSetChanged rebinds every card, so
                    // the previously selected card switches back to the plain icon.
                    SaveData.setSelectTeam(mContext, myTeam.getId());
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.select.setVisibility(View.GONE);
            holder.select_active.setVisibility(View.GONE);
        }
        // "default" marks a team with no captain photo, which falls back to the bundled avatar;
        // the image field must be non-null.
        if (!myTeam.getcImage().equals("default")) {
            Picasso.get().load(myTeam.getcImage()).fit().into(holder.c_image);
        } else {
            Picasso.get().load(R.drawable.default_avater).into(holder.c_image);
        }
        if (!myTeam.getVcImage().equals("default")) {
            Picasso.get().load(myTeam.getVcImage()).fit().into(holder.v_image);
        } else {
            Picasso.get().load(R.drawable.default_avater).into(holder.v_image);
        }
        // Shortens a name to its first initial plus its second word, e.g. "Virat Kohli" becomes
        // "V. Kohli". Only words 0 and 1 are used, so a three-word name loses its last word. A
        // single word, or an empty name, is shown as is. charAt(0) needs the first word to be
        // non-empty.
        String[] name = myTeam.getcName().split(" ");
        if (name.length > 1) {
            String n = name[0].charAt(0) + ". ";
            holder.c_name.setText(n + name[1]);
        } else {
            holder.c_name.setText(name[0]);
        }
        // Same shortening as the captain name, applied to the vice-captain.
        String[] vc_name = myTeam.getVcName().split(" ");
        if (vc_name.length > 1) {
            String n = vc_name[0].charAt(0) + ". ";
            holder.v_name.setText(n + vc_name[1]);
        } else {
            holder.v_name.setText(vc_name[0]);
        }

        holder.name.setText(myTeam.getName());

        // Both codes come from the current match info held in SaveData, so every row shows the
        // same pair.
        holder.team_a.setText(SaveData.getInfo(mContext).getTeamACode());
        holder.team_b.setText(SaveData.getInfo(mContext).getTeamBCode());

        // Saves this team's captain and vice-captain keys under the team id.
        TempCaptainModel capModel = new TempCaptainModel(myTeam.getCap(), myTeam.getvCap());
        SaveData.saveTempCapForSaved(mContext, capModel, myTeam.getId());

        // The list is requested with this team's id and the signed-in Firebase uid, and the counts
        // are written when the response arrives.
        getApi().myTeamPlayerList(myTeam.getId(), FirebaseAuth.getInstance().getUid()).enqueue(new Callback<List<PlayerModel>>() {
            @Override
            public void onResponse(Call<List<PlayerModel>> call, Response<List<PlayerModel>> response) {
                if (response.body() == null) {
                    Toast.makeText(mContext, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // SaveData.getMyTeamCount tallies the fetched players by role and by side for this
                // team id. Each count is turned into a String with "" + because setText with an
                // int would be treated as a resource id.
                CountModel count = SaveData.getMyTeamCount(mContext, response.body(), myTeam.getId());

                holder.wk.setText("" + count.getWicketKeeper());
                holder.all.setText("" + count.getAllRounder());
                holder.bat.setText("" + count.getBatsman());
                holder.ball.setText("" + count.getBowler());
                holder.team_a_count.setText("" + count.getTeamA());
                holder.team_b_count.setText("" + count.getTeamB());
            }

            @Override
            public void onFailure(Call<List<PlayerModel>> call, Throwable t) {

            }
        });

        // Stores the team id as the current key before starting TeamPreview.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveData.setCurrentTeamKey(mContext, myTeam.getId());
                mContext.startActivity(new Intent(mContext, TeamPreview.class));
            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                // The server answers for the current match's key. A body of "0" means the match
                // has started and blocks editing. Any other non-null body allows editing. A null
                // body or a failed call shows the error toast.
                getApi().checkTime(SaveData.getInfo(mContext).getServerKey()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        progressDialog.dismiss();
                        if (response.body() == null) {
                            Toast.makeText(mContext, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (response.body().equals("0")) {
                            Toast.makeText(mContext, "Match already started. You can't edit your team.", Toast.LENGTH_SHORT).show();
                        } else {
                            // Marks this as an edit of an existing team rather than a new one, and
                            // passes the team's name and id through SaveData instead of intent
                            // extras.
                            SaveData.setNewTeam(mContext, false);
                            SaveData.setTempTeamName(mContext, myTeam.getName());
                            SaveData.setCurrentTeamKey(mContext, myTeam.getId());
                            mContext.startActivity(new Intent(mContext, CreateTeam.class));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    /**
     * Caches one card's views. The team_total_section card takes the selection tap, while t_view
     * and t_edit take the preview and edit actions.
     */
    public class ContactHolder extends RecyclerView.ViewHolder {

        private TextView c_name, v_name, name, wk, all, bat, ball, view, team_a, team_b, team_a_count, team_b_count;
        private ImageView c_image, v_image, edit;

        private CardView cardView;
        private ImageView select_active, select;


        public ContactHolder(@NonNull View itemView) {
            super(itemView);

            select_active = itemView.findViewById(R.id.select_team_active);
            select = itemView.findViewById(R.id.select_team);

            cardView = itemView.findViewById(R.id.team_total_section);
            c_name = itemView.findViewById(R.id.c_name);
            v_name = itemView.findViewById(R.id.v_name);
            name = itemView.findViewById(R.id.team_name);
            wk = itemView.findViewById(R.id.t_wk);
            all = itemView.findViewById(R.id.t_all);
            bat = itemView.findViewById(R.id.t_bat);
            ball = itemView.findViewById(R.id.t_bowl);
            c_image = itemView.findViewById(R.id.c_image);
            v_image = itemView.findViewById(R.id.v_image);
            edit = itemView.findViewById(R.id.t_edit);
            view = itemView.findViewById(R.id.t_view);
            team_a = itemView.findViewById(R.id.team_a_name);
            team_b = itemView.findViewById(R.id.team_b_name);
            team_a_count = itemView.findViewById(R.id.team_a_count);
            team_b_count = itemView.findViewById(R.id.team_b_count);
        }
    }

}
