/*
 * Edits a two-level goods category tree. Each top-level row shows its name and a nested,
 * non-scrolling RecyclerView of child categories built by WorkShopClassItemAdapter. Add, edit and
 * delete open an AlertDialogUtil dialog, while move runs at once. Every action goes through save,
 * remove or goodsTypeMove, which post a JSON map to the Api service. On code 200 they call
 * onClickListener.setResurt so the owner can reload the tree; other codes show the server message
 * as a toast, and network errors are ignored.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.screen.common.http.Api;
import com.android.screen.common.utiles.dialog.AlertDialogUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsTypeListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkShopClassAdapter extends RecyclerView.Adapter<WorkShopClassAdapter.ViewHolder> {
    public List<SupplierGoodsTypeListBean.TypesBean> list = new ArrayList<>();
    /**
     * Reload callback, invoked after any successful change; it is not null-checked, so it must be
     * set before a dialog or move can complete.
     */
    public OnClickListenerItem onClickListener ;
    public void setOnClickListener(OnClickListenerItem oc){
        onClickListener=oc;
    }
    public interface OnClickListenerItem{
        public void setResurt();
    }
    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list appear on
     * the next redraw.
     */
    public void setData( List<SupplierGoodsTypeListBean.TypesBean>list){
        this.list=list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_work_shop_type,viewGroup,false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.tv_type_name.setText(list.get(i).getName());
        // The inner list gets a fresh layout manager that refuses both scroll directions, so the
        // outer list handles the scrolling.
        holder.recyclerview_item.setLayoutManager(new LinearLayoutManager(holder.image_add_type_item.getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new child adapter is made on each bind; setListPosition passes this row's index so
        // that a child edit can send the parent's typeId.
        WorkShopClassItemAdapter workShopClassItemAdapter=new WorkShopClassItemAdapter();
        workShopClassItemAdapter.setData(list.get(i).getChild());
        workShopClassItemAdapter.setListPosition(i);
        holder.recyclerview_item.setAdapter(workShopClassItemAdapter);
        holder.image_add_type_item.setOnClickListener(v -> {
            // Add calls save with an empty typeId and this row's typeId as parentId; for a row
            // with typeId 7, that sends typeId "" and parentId "7".
            new AlertDialogUtil().showEdit(holder.image_add_type_item.getContext(), "新增分类", "请输入分类名称","", s -> {
                save(s,"",""+list.get(i).getTypeId());
            },s -> {

            });
        });
        holder.im_type_del.setOnClickListener(v -> {
            new AlertDialogUtil().show(holder.im_type_edit.getContext(), "删除分类", "是否删除分类", s -> {
                remove(""+list.get(i).getTypeId());
            }, s -> {
            } );
        });
        holder.im_type_edit.setOnClickListener(v -> {
            new AlertDialogUtil().showEdit(holder.im_type_edit.getContext(), "编辑分类", "请输入分类名称",list.get(i).getName(),  s -> {
                // Editing a top-level category sends its own typeId and an empty parentId, the
                // reverse of the add case.
                save(s,""+list.get(i).getTypeId(),"");
            }, s -> {
            } );
        });

        // Moving sends only this category's typeId, with no confirmation dialog.
        holder.im_type_move.setOnClickListener(v -> goodsTypeMove(""+list.get(i).getTypeId()));

    }
    /**
     * Builds the name, typeId and parentId map, encodes it with Util.encodeGson and posts it;
     * observeOn moves the result to the main thread, so the toast and the callback run on the UI
     * thread.
     */
    public void save(String s,String tid,String pid){
        final Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("name", s);
        mapParam.put("typeId", tid);
        mapParam.put("parentId", pid);

        new Api().getInstanceGson().goodsTypeSave(Util.encodeGson(mapParam))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 200) {
                        onClickListener.setResurt();
                    } else {
                        ToastUtil.show(response.getMessage());
                    }
                }, throwable -> {
                });
    }


    /**
     * Deletes by typeId alone, with the same 200 check and callback as save.
     */
    public void remove(String s){
        final Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("typeId", s);
        new Api().getInstanceGson().goodsTypeRemove(Util.encodeGson(mapParam))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 200) {
                        onClickListener.setResurt();
                    } else {
                        ToastUtil.show(response.getMessage());
                    }
                }, throwable -> {
                });


    }


    public void goodsTypeMove(String s){
            final Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("typeId", s);
            // The move request always carries type "1"; this class never sends any other value.
            mapParam.put("type", "1");
        new Api().getInstanceGson().goodsTypeMove(Util.encodeGson(mapParam))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 200) {
                            onClickListener.setResurt();
                        } else {
                            ToastUtil.show(response.getMessage());
                        }
                    }, throwable -> {
                    });

        }
    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview_item)
        RecyclerView recyclerview_item;
        @BindView(R.id.tv_type_name)
        TextView tv_type_name;
        @BindView(R.id.image_add_type_item)
        ImageView image_add_type_item;
        @BindView(R.id.im_type_edit)
        View im_type_edit;
        @BindView(R.id.im_type_del)
        View im_type_del;
        @BindView(R.id.im_type_move)
        View im_type_move;




        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Non-static inner class, so its rows read the outer list and call the outer save and remove
     * methods.
     */
    public class WorkShopClassItemAdapter extends RecyclerView.Adapter<WorkShopClassItemAdapter.ViewHolder>{
        public List<SupplierGoodsTypeListBean.TypesBean.TypesListBean> listItem = new ArrayList<>();
        /**
         * Index of the parent row in the outer list; it stays 0 until setListPosition is called.
         */
        int listPosition=0;
        /**
         * Holds the child list by reference, as the outer setData does.
         */
        public void setData( List<SupplierGoodsTypeListBean.TypesBean.TypesListBean>listItem){
            this.listItem=listItem;
            notifyDataSetChanged();
        }
        public void setListPosition(int i){
            listPosition=i;
        }
        @NonNull
        @Override
        public WorkShopClassItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_work_shop_type_item,viewGroup,false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new WorkShopClassItemAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WorkShopClassItemAdapter.ViewHolder holder, int i) {
            holder.tv_type_name.setText(listItem.get(i).getName());
            holder.im_type_del.setOnClickListener(v -> {
                new  AlertDialogUtil().show(holder.im_type_edit.getContext(), "删除分类", "是否删除分类", s -> {
                    // Child deletes send only the child's typeId, like top-level deletes.
                    remove(""+listItem.get(i).getTypeId());
                }, s -> {
                } );
            });
            holder.im_type_edit.setOnClickListener(v -> {
                new AlertDialogUtil().showEdit(holder.im_type_edit.getContext(), "编辑分类","请输入分类名称",listItem.get(i).getName(), s -> {
                    // Child edits pass both the child's typeId and the parent's, looked up in the
                    // outer list at listPosition; child 12 under parent 7 sends typeId "12" and
                    // parentId "7".
                    save(s,""+listItem.get(i).getTypeId(),""+list.get(listPosition).getTypeId());
                }, s -> {
                } );
            });

        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_type_name)
            TextView tv_type_name;
            @BindView(R.id.im_type_edit)
            View im_type_edit;
            @BindView(R.id.im_type_del)
            View im_type_del;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
        @Override
        public int getItemCount() {
            return listItem.size();
        }
    }


}
