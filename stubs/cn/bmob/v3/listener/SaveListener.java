// Stand-in for the Bmob cloud store: result of BmobObject.save (the new object id).
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class SaveListener<T> {
    public abstract void done(T result, BmobException e);
}
