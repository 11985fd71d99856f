/*
 * Shows each Myfriend as a list row with its name and a favourite button, and toggles and saves
 * the active flag when that button is tapped. getView builds each row, sets the button image from
 * active and attaches a listener bound to that row's friend. manageFavoriButton flips the flag,
 * saves it through DataManager, shows a toast and redraws the list. The friendNameText and
 * btnFavori fields are shared by all rows and point at the views of the row built last.
 */
package com.Ixmelia.Phone.Monitor.the.television.models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.Ixmelia.Phone.Monitor.the.television.R;

import java.util.List;

public class MyfriendListAdapter extends ArrayAdapter<Myfriend>
{
    private final Context   context;

    private final List<Myfriend> values;

    private TextView        friendNameText;

    private Button          btnFavori;
    
    
    

    public MyfriendListAdapter(Context context, List<Myfriend> values)
    {
        super(context, R.layout.friend_row, values);
        this.context = context;
        this.values = values;
    }

    @SuppressLint("ViewHolder")
	@Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // convertView is ignored, so every call inflates a new row; this is why the ViewHolder
        // lint warning is suppressed.
        View rowView = inflater.inflate(R.layout.friend_row, parent, false);
        
        friendNameText = (TextView) rowView.findViewById(R.id.tvFriendName);
        
        btnFavori = (Button) rowView.findViewById(R.id.btnFriendFavori);
        
        // The friend is the list's own element, so toggling it changes what later redraws show.
        final Myfriend friend = values.get(position);

        friendNameText.setText( friend.firstname +" "+ friend.lastname);
         
        friendNameText.setSingleLine();
        
        favoriButton(friend.active);
        
        btnFavori.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                manageFavoriButton(friend);
            }
        });
        
        return rowView;
    }

   

    private void manageFavoriButton(Myfriend friend)
    {
        // save writes the new value, so findAllActiveFriends sees the change.
        if (friend.active){
            friend.active = false;
            new DataManager().saveMyFriend(friend);
            Toast.makeText(context, context.getResources().getString(R.string.message_friend_removed), Toast.LENGTH_SHORT).show();
        }else{
            friend.active = true;
            new DataManager().saveMyFriend(friend);
            Toast.makeText(context, context.getResources().getString(R.string.message_friend_added), Toast.LENGTH_SHORT).show();
        }
        // btnFavori may now belong to another row. notifyDataSetChanged redraws every row, so
        // each one shows its own state.
        favoriButton(friend.active);
        notifyDataSetChanged();
    }
    
    /**
     * Acts on whichever button btnFavori holds at the time of the call.
     */
    private void favoriButton(boolean inFavoris)
    {
        if(inFavoris){
            btnFavori.setBackgroundResource(R.drawable.favori_on);
        }else{
            btnFavori.setBackgroundResource(R.drawable.favori_off);
        }
    }
    
}
