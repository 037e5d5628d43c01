// Stand-in for the Bmob cloud store: result of BmobQuery.findObjects; its type argument names the class searched.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

import java.util.List;

public abstract class FindListener<T> {
    public abstract void done(List<T> list, BmobException e);
}
