/*
 * ActiveAndroid access for Myfriend rows: fetch by id, list all rows or only those whose active is
 * true, save and delete, with each method running one query or model call directly.
 */
package com.Ixmelia.Phone.Monitor.the.television.models;

import com.activeandroid.query.Select;

import java.util.List;

public class DataManager
{
    public Myfriend findMyFriend(long id)
    {
        return new Select().from(Myfriend.class).where("id = ?", id).executeSingle();
    }
    
    public Long saveMyFriend(Myfriend myfriend)
    {
        // Passes on the row id that save returns.
        return myfriend.save();
    }
    
    public List<Myfriend> findAllFriends()
    {
        return new Select().all().from(Myfriend.class).execute();
    }
    
    public List<Myfriend> findAllActiveFriends()
    {
        return new Select().all().from(Myfriend.class).where("active=?", true).execute();
    }
    
    public void deleteMyFriend(Myfriend myfriend)
    {
        myfriend.delete();
    }
}
