/*
 * Supplies list rows for comments and their replies. Each Commends entry is bound into one
 * inflated row layout, whose parent block, floor block and nested floor container are shown or
 * hidden according to the view type fixed at construction. Built rows are cached by position in
 * itemViews, so getView builds a row only on a cache miss, and notifyDataSetChanged empties the
 * cache to force fresh binding. Earlier comments in a thread are drawn by buildFloorView, which
 * recurses to nest each lower-indexed comment inside the next. Thumb and floor clicks are handed
 * to listener objects that receive this adapter, the row's holder and its data.
 */
package com.solrovia.wenwen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.model.Core.CoreAction;
import com.solrovia.model.Entity.business.DataMD.Commends;
import com.solrovia.wenwen.IIMNapplication;
import com.solrovia.wenwen.R;
import com.solrovia.wenwen.utils.TimeFormatter;
import com.solrovia.wenwen.view.image.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器类，用于点评和跟帖的列表显示；viewType 取值 0、1、5
 */
public class CommendsAdapter extends BaseAdapter {

    private String tag = "CommendsAdapter";
    /**
     * When true, getView logs before and after it draws the floors of a reply.
     */
    private boolean debug = false;
    Context context;
    private List<Commends> commendList;
    private int itemLayoutRes; //item对应的布局文件
    /**
     * Receives the constructor's fifth argument; the layout actually inflated for rows is held in
     * itemLayoutRes.
     */
    int layoutType;
    Handler handler;
    private int viewType; // 显示的类型，显示为0（顶层评论，只有顶层评论），1（显示跟评），5（跟评的第一个评论或者回复）

    /**
     * Read from shared preferences on the first uncached getView and kept afterwards; 0 means it
     * has not been read yet.
     */
    private int screenWidth = 0;
    /**
     * Applied in pixels on all four sides of each floor layout, so each level of nesting insets
     * its content by another 2 pixels per side.
     */
    private int padding = 2; // 楼层边距
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    CoreAction coreAction = IIMNapplication.getInstance().getCoreAction();    //获取引擎，读写数据
    DisplayImageOptions displayOptions;

    /**
     * The arguments are stored crosswise: listItemId becomes itemLayoutRes, the layout inflated
     * for every row, while the argument named itemLayoutRes is kept in layoutType. The list is
     * held by reference, so changes to it reach getCount and getItem once the adapter is notified.
     */
    public CommendsAdapter(Context context, List<Commends> list, int listItemId, int itemLayoutRes, int viewtype, Handler handler) {
        this.context = context;
        this.commendList = list;
        this.itemLayoutRes = listItemId;
        this.layoutType = itemLayoutRes;
        this.handler = handler;
        this.viewType = viewtype;
        displayOptions = ImageOptionsFactory.getDisplayOptions();
    }

    @Override
    public int getCount() {
        return commendList.size();
    }

    @Override
    public Object getItem(int position) {
        return commendList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id follows the slot rather than the comment when the list
        // changes.
        return position;
    }

    /** Built rows, cached by position until the adapter is notified of a change. */
    private List<View> itemViews = new ArrayList<View>();

    @Override
    public void notifyDataSetChanged() {
        // The cache must be emptied before notifying, or getView would keep returning rows bound
        // to the old data.
        itemViews.clear();
        super.notifyDataSetChanged();
    }

    /**
     * Returns null both past the cache's end and for positions padded with null but never built,
     * and getView treats either as a miss.
     */
    public View getCachedView(int position) {
        View pView = null;
        if (itemViews.size() > position) {
            pView = itemViews.get(position);
        } else {
            pView = null;
        }
        return pView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cachedView = getCachedView(position);
        // A cached row is returned as is, without rebinding, and the recycled convertView offered
        // by the list is ignored.
        if (cachedView != null) {
            convertView = cachedView;
        } else {
            ViewHolder holder;
            // A recycled view is reused with the holder in its tag, unless cached for another row.
            if (convertView == null || itemViews.contains(convertView)) {
                // Reusing a view that is cached for another position would rebind it here and
                // change what that position's cached row shows.
                convertView = View.inflate(context, itemLayoutRes, null);
                holder = new ViewHolder(this);
                holder.commenderName = convertView.findViewById(R.id.tvCommenderName);        //点评者
                holder.commend = convertView.findViewById(R.id.tvCommend);      //点评内容
                holder.commendedTime = convertView.findViewById(R.id.tvcommendedTime); //点评发表时间
                holder.commenderAvatar = convertView.findViewById(R.id.imgVcommenderAvatar); //点评者头像
                holder.thumb = convertView.findViewById(R.id.imgVThumb);    //点赞按钮
                holder.thumbCount = convertView.findViewById(R.id.tvThumb);  //点赞数量
                holder.commendPap = convertView.findViewById(R.id.tvCommendPap);  //跟贴数
                holder.parentCommendItem = convertView.findViewById(R.id.rlyParentCommendItem);   //父节点View
                holder.floorCommendItem = convertView.findViewById(R.id.llyFloorCommendItem);  //子节点View,或者二级跟帖的View
                holder.floorCommenderName = convertView.findViewById(R.id.tvFloorCommenderName);  //楼层点评者
                holder.floorCommenderAvatar = convertView.findViewById(R.id.imgVFloorcommenderAvatar);   //楼层点评者头像
                holder.floorCommendedTime = convertView.findViewById(R.id.tvFloorcommendedTime);   //楼层点评发表时间
                holder.floorThumb = convertView.findViewById(R.id.imgVFloorThumb);    //楼层点赞按钮
                holder.floorThumbCount = convertView.findViewById(R.id.tvFloorThumb);  //楼层点赞数量
                holder.floorCommendPap = convertView.findViewById(R.id.tvFloorCommendPap);  //楼层跟贴数
                holder.floor = convertView.findViewById(R.id.llyFloor); //楼层动态生成容器
                holder.floorFinal = convertView.findViewById(R.id.tvFloorFinal);
                holder.floorFinalUp = convertView.findViewById(R.id.tvFloorFinalUp);
                // The holder stored in the tag lets a recycled, uncached view skip these lookups
                // the next time it is bound.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //计算楼层动态生成时，评论可显示区域的宽度
            if (screenWidth == 0)
                screenWidth = coreAction.getSharedPreferencesFilesMgr().getScreenWidth();
            // The reply text gets the screen width less 100, so 1080 gives 980; the width is set
            // even when the entry turns out to be null.
            holder.floorFinal.setWidth(screenWidth - 100);

            Commends commends = commendList.get(position);

            // Only the type-5 branch uses this list, to wrap its single child comment for
            // buildFloorView.
            ArrayList<Commends> floorList = new ArrayList<Commends>();
            // A null entry is logged, and its row is still cached below, showing whatever the
            // inflated or recycled view already held.
            if (commends == null) {
                Log.e(tag, "mCommends is null, 列表为空");
            } else {
                // Hiding the floor container first keeps a reused view from showing its previous
                // row's floors when this entry has none; the branches below show it again only
                // when they draw floors.
                holder.floor.setVisibility(View.GONE);
                switch (viewType) {
                    case 0:
                        // 顶层评论
                        holder.floorCommendItem.setVisibility(View.GONE);
                        holder.parentCommendItem.setVisibility(View.VISIBLE);

                        // 过长的昵称截短
                        String name = commends.nickname;
                        // Names over 15 characters become their first 12 plus three dots, 15 in
                        // all: a 20-character name is cut to 12 characters plus '...', while a
                        // 15-character name is shown whole.
                        if (name.length() > 15) {
                            name = name.substring(0, 12) + "...";
                        }
                        holder.commenderName.setText(name);
                        holder.commend.setText(commends.content);
                        holder.commendedTime.setText(TimeFormatter.format(commends.create_time));
                        holder.thumbCount.setText(commends.likeCount + "");
                        holder.commendPap.setText(commends.comment_count + "");// tvCommendPap
                        imageLoader.displayImage(commends.avatar_url, holder.commenderAvatar, displayOptions);  // 头像

                        // A new listener is attached on every bind and replaces the one left from
                        // the row this view last showed.
                        holder.thumb.setOnClickListener(new ThumbClickListener(this, holder, commends));   //点赞

                        break;
                    case 1:
                        // 跟评：显示父评论楼层
                        holder.floorCommendItem.setVisibility(View.VISIBLE);
                        holder.parentCommendItem.setVisibility(View.GONE);
                        name = commends.nickname;
                        if (name.length() > 15) {
                            name = name.substring(0, 12) + "...";
                        }
                        holder.floorCommenderName.setText(name);
                        // 回复的内容显示
                        holder.floorFinal.setText(commends.content);
                        // Type 1 shows the text in floorFinal and hides floorFinalUp; type 5 does
                        // the reverse.
                        holder.floorFinalUp.setVisibility(View.GONE);
                        holder.floorFinal.setVisibility(View.VISIBLE);
                        holder.floorCommendedTime.setText(TimeFormatter.format(commends.create_time));
                        holder.floorThumbCount.setText(commends.likeCount + "");
                        holder.floorCommendPap.setText(commends.comment_count + "");// tvCommendPap
                        imageLoader.displayImage(commends.avatar_url, holder.floorCommenderAvatar, displayOptions);  // 头像

                        // 有父评论时，重新绘制楼层
                        if (commends.parentsComment.size() != 0) {
                            holder.floor.setVisibility(View.VISIBLE);
                            // Floors from the view's earlier binding are removed before the new
                            // tree is added.
                            holder.floor.removeAllViews();
                            if (debug)
                                Log.v(tag, "开始绘制布局");
                            // Starting at the last index makes the last parent the outer floor.
                            // With three parents, floors for indexes 2, 1 and 0 nest inside one
                            // another and read top to bottom as floors 1, 2, 3.
                            holder.floor.addView(buildFloorView(context, commends.parentsComment.size() - 1, padding, commends.parentsComment));
                            if (debug)
                                Log.v(tag, "结束绘制布局");
                        }
                        holder.floorThumb.setOnClickListener(new FloorThumbClickListener(this, holder, commends));   //点赞
                        break;
                    case 5:
                        // 跟评的第一个评论或者回复
                        holder.floorCommendItem.setVisibility(View.VISIBLE);
                        holder.parentCommendItem.setVisibility(View.GONE);

                        name = commends.nickname;
                        if (name.length() > 15) {
                            name = name.substring(0, 12) + "...";
                        }
                        holder.floorCommenderName.setText(name);
                        // 回复的内容显示
                        holder.floorFinalUp.setText(commends.content);
                        holder.floorFinalUp.setVisibility(View.VISIBLE);
                        holder.floorFinal.setVisibility(View.GONE);
                        holder.floorCommendedTime.setText(TimeFormatter.format(commends.create_time));
                        holder.floorThumbCount.setText(commends.likeCount + "");
                        holder.floorCommendPap.setText(commends.comment_count + "");// tvCommendPap
                        imageLoader.displayImage(commends.avatar_url, holder.floorCommenderAvatar, displayOptions);  // 头像
                        // Type 5 draws at most one floor, for childComment; when there is none,
                        // the container stays hidden by the reset above.
                        if (commends.childComment != null) {
                            holder.floor.setVisibility(View.VISIBLE);
                            holder.floor.removeAllViews();
                            // 子评论作为唯一一层楼层绘制
                            floorList.clear();
                            floorList.add(commends.childComment);
                            // Index 0 is passed so the single floor draws without recursing and is
                            // numbered 1.
                            holder.floor.addView(buildFloorView(context, 0, padding, floorList));
                        }
                        // Type 5 binds the floor thumb to a different listener class than type 1,
                        // given the same adapter, holder and entry.
                        holder.floorThumb.setOnClickListener(new ChildCommentClickListener(this, holder, commends));   //点赞
                        break;
                }
            }
            // Pads the cache with nulls up to this position so set cannot go out of range. For
            // example, with 2 cached rows and position 4, three nulls are added at indexes 2, 3
            // and 4, and index 4 is then replaced.
            while (itemViews.size() <= position)
                itemViews.add(null);
            itemViews.set(position, convertView);
        }
        return convertView;
    }

    /**
     * 递归绘制楼层，下标更小的楼层嵌套在内层
     *
     * @param context 绑定上下文
     * @param index   当前层
     * @param padding 边界宽度
     * @param list    楼层评论列表
     * @return 楼层视图
     */
    private LinearLayout buildFloorView(Context context, int index, int padding, ArrayList<Commends> list) {
        LinearLayout floorView;
        // A null list or null entry yields an empty layout and ends the recursion, so floors below
        // a null entry are not drawn either.
        if (list == null || list.get(index) == null) {
            floorView = new LinearLayout(context);
        } else {
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.add_floor_commend, null);
            TextView tvName = view.findViewById(R.id.addTvName);
            TextView tvFloor = view.findViewById(R.id.addTvFloorNum);
            TextView tvTime = view.findViewById(R.id.addTvTime);
            TextView tvContent = view.findViewById(R.id.addTvContent);
            tvName.setText(list.get(index).nickname);
            // Floor numbers are 1-based, so index 0 shows as 1.
            tvFloor.setText((index + 1) + "");
            tvContent.setText(list.get(index).content);
            tvTime.setText(TimeFormatter.format(list.get(index).create_time));

            floorView = new LinearLayout(context);
            floorView.setOrientation(LinearLayout.VERTICAL);
            floorView.setBackgroundColor(Color.WHITE);
            floorView.setPadding(padding, padding, padding, padding);
            // Each floor gets its own listener holding the list and its index, so a click on a
            // floor is handled with that floor's entry.
            floorView.setOnClickListener(new FloorClickListener(this, list, index));
            floorView.setBackgroundResource(R.drawable.floor_commend);

            // Lower indexes are added first and so sit inside and above this floor's own row; the
            // recursion is index + 1 calls deep.
            if (index != 0)
                floorView.addView(buildFloorView(context, index - 1, padding, list));
            floorView.addView(view);
        }
        return floorView;
    }
}
