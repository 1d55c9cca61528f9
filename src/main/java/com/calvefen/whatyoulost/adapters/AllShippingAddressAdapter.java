/*
 * Lists saved shipping addresses. Each row shows a default marker, a Home or Office label, the
 * billing name, the alternate number and one combined address line. Rows are filled only from the
 * data list, and the adapter attaches no listeners.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.ShippingModelList;
import com.calvefen.whatyoulost.utility.Validations;

import java.util.List;

public class AllShippingAddressAdapter extends RecyclerView.Adapter<AllShippingAddressAdapter.ViewHolder> {

    private Context context;
    private int checkedPosition;
    private List<ShippingModelList> data;
    public AllShippingAddressAdapter(Context context, List<ShippingModelList> data)
    {
        this.context = context;
        this.data    = data;
    }
    @Override
    public AllShippingAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates allshipinningadapter without attaching it to the parent, because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.allshipinningadapter, parent, false);
        return new AllShippingAddressAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllShippingAddressAdapter.ViewHolder holder, int position) {

        // Both branches set the radio button, so a recycled row never keeps the default mark of an
        // address that was bound to it earlier.
        if(data.get(position).getBisDefault())
        {
            holder.isDefault.setChecked(true);
        }else
        {
            holder.isDefault.setChecked(false);
        }

        holder.edit.setVisibility(View.VISIBLE);

        // The address type is a boolean: true shows Home and false shows Office.
        if(data.get(position).getVAddressType()){
            holder.addressType.setText("Home");
        }else
        {
            holder.addressType.setText("Office");
        }
        holder.userName.setText(data.get(position).getVBillingName());
        // The phone field shows the alternate number, not a primary number.
        holder.userPhone.setText(data.get(position).getVAlternateNumber());
        // Validations.setAddress builds one string from the six address parts, and trim drops
        // leading and trailing whitespace from the result.
        holder.userAddress.setText(Validations.setAddress(
                data.get(position).getVBillingAddress(),
                data.get(position).getVLandmark(),
                data.get(position).getVLocalityTown(),
                data.get(position).getVCity(),
                data.get(position).getVState(),
                data.get(position).getVPincode()).trim());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView userName,edit,userAddress,userPhone,addressType;
        RadioButton  isDefault;

        ViewHolder(View itemView) {
            super(itemView);
            edit            = itemView.findViewById(R.id.edit);
            addressType     = itemView.findViewById(R.id.addressType);
            isDefault       = itemView.findViewById(R.id.isDefault);
            userName        = itemView.findViewById(R.id.userName);
            userAddress     = itemView.findViewById(R.id.userAddress);
            userPhone       = itemView.findViewById(R.id.userphone);
        }
    }
}
