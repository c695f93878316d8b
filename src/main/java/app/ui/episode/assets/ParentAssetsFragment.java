package app.ui.episode.assets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESPlaylist;
import com.prinorix.entity.ObjectType;
import com.toongoggles.a.R;

import app.core.session.UserSession;
import app.group.ui.GroupFragment;
import app.group.ui.PlaylistFragment;
import app.group.ui.ProfilePlaylistFragment;
import app.group.ui.SuggestedGroupFragment;

/**
 * The page of a show, collection or playlist ("param_object"): its title and description over
 * the list of its items, which takes the object from here (a show's list has the suggested row;
 * the signed-in user's own playlist is the profile's). A loaded playlist comes back to the page.
 */
public class ParentAssetsFragment extends AssetsDetailFragment implements ContentSelectionListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contentObject = (CODESContentObject) getArguments().getSerializable("param_object");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parent_assets, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindShowLayout(view);
        if (savedInstanceState == null) {
            Fragment list = createList(this.contentObject);
            Bundle args = new Bundle();
            args.putSerializable("param_group", null);
            list.H1(args);
            getChildFragmentManager().beginTransaction().add(R.id.showFrameLayout, list, "GroupFragment").commit();
        }
    }

    /** The list that fits the object. */
    public static GroupFragment createList(CODESContentObject object) {
        if (object.getObjectType() == ObjectType.SHOW) {
            return new SuggestedGroupFragment();
        }
        if (object.getObjectType() != ObjectType.PLAYLIST) {
            return new GroupFragment();
        }
        return UserSession.isCurrentUser(object.getParentId()) ? new ProfilePlaylistFragment() : new PlaylistFragment();
    }

    @Override
    public void bindShowLayout(View view) {
        bindTitle(view, this.contentObject.getName());
        this.descriptionView.setText(this.contentObject.getDescription());
    }

    /** The playlist as the service sent it with its items: its name and size. */
    @Override
    public void onContentSelected(CODESContentObject content) {
        this.contentObject = content;
        if (getView() != null) {
            bindShowLayout(getView());
            if (content instanceof CODESPlaylist) {
                this.totalResultView.setText(getString(R.string.episode_assets_total, ((CODESPlaylist) content).getChildren()));
            }
        }
    }
}
