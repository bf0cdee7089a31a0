/*
 * Holds a user's account data: name, idCard, one settlement account and phone, four per-channel
 * 0/1 flags and a list of BankAccounts. BankAccounts can also be passed as an Android Parcelable,
 * written field by field and read back in the same order. MyAccountOperationBean is a separate
 * record that the outer class does not reference.
 */
package com.obbetia.user.http.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

//我的账户相关数据，银行卡

public class MyAccountBean implements Serializable {
	public String name;//姓名
	public String idCard;//身份证号
	public String settleBankAccount;//结算银行帐户
	public int priOpenedSettleBank;//权益商城是否开通结算银行账号0未开通1已开通
	public int yxOpenedSettleBank;//易信支付是否开通结算银行账号0未开通1已开通
	public int zyOpenedSettleBank;//掌易云是否开通结算银行账号0未开通1已开通
	public int xmOpenedSettleBank;//先锋商城是否开通结算银行账号0未开通1已开通
	public String settleBankPhone;//银行预留手机号

	/**
	 * The list is replaced as a whole, and nothing here links its entries to the top-level
	 * settleBankAccount.
	 */
	public List<BankAccounts> bankAccounts;

	/**
	 * Sent between components through Parcel, and also serialized along with the outer class.
	 */
	public static class BankAccounts implements Parcelable, Serializable {
		public String id;//银行卡编号
		public String settleBankAccount;//结算银行帐户
		public String settleBankPhone;//银行预留手机号
		public int type;//账户类型：0银行卡，1代运营账户
		public String typeStr;//账户类型描述
		public String bankCode;//银行编码
		public String bankName;//银行名称
		public String bankId;//银行ID
		public int accountType;//结算银行类型和先锋商城支持
		public String accountTypeStr;//结算银行描述
		public int source;//结算银行来源
		public int status;//状态：0正常（仅保留字段）
		public int isSelect;//是否选中
		public int additionalType;//选中类型0选中 1未选中
		public int verifyStatus;//审核状态0未开始，1审核中，2审核通过，3审核失败
		/**
		 * Reads the 15 values, strings and ints interleaved, in exactly the order writeToParcel
		 * writes them. Adding, removing or reordering a field in one place but not the other
		 * shifts every later read and corrupts the rebuilt object.
		 */
		public BankAccounts(Parcel in) {
			id = in.readString();
			settleBankAccount = in.readString();
			settleBankPhone = in.readString();
			type = in.readInt();
			typeStr = in.readString();
			bankCode = in.readString();
			bankName = in.readString();
			bankId = in.readString();
			accountType = in.readInt();
			accountTypeStr = in.readString();
			source = in.readInt();
			status = in.readInt();
			isSelect = in.readInt();
			additionalType = in.readInt();
			verifyStatus = in.readInt();
		}

		/**
		 * Android looks up this static CREATOR to rebuild objects. createFromParcel hands off to
		 * the Parcel constructor, and newArray only allocates an array of nulls.
		 */
		public static final Creator<BankAccounts> CREATOR = new Creator<BankAccounts>() {
			@Override
			public BankAccounts createFromParcel(Parcel in) {
				return new BankAccounts(in);
			}

			@Override
			public BankAccounts[] newArray(int size) {
				return new BankAccounts[size];
			}
		};

		@Override
		public int describeContents() {
			// Returns 0 because no field is a file descriptor.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(settleBankAccount);
			dest.writeString(settleBankPhone);
			dest.writeInt(type);
			dest.writeString(typeStr);
			dest.writeString(bankCode);
			dest.writeString(bankName);
			dest.writeString(bankId);
			dest.writeInt(accountType);
			dest.writeString(accountTypeStr);
			dest.writeInt(source);
			dest.writeInt(status);
			dest.writeInt(isSelect);
			dest.writeInt(additionalType);
			dest.writeInt(verifyStatus);
		}
	}

	//我的账户运营详情
	public static class MyAccountOperationBean implements Serializable {
		public String shouldRefundAmount;//应返尾款
		public int id;//应返尾款ID
		public int installed;//容量（kw）
		public String payTime;//付款时间
		public String statusDesc;//状态描述
		public String unitPrice;//电站进账
		public int settleYearNum;//运营年限
	}
}
