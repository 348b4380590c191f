/*
 * Shows a searchable list of tables fetched from the server and lets the user pick one row, then
 * open tef to add or edit, ask the server to delete, or send the chosen table with the two bill
 * ids and close. onResume calls search, whose callback stores the list through setModels and calls
 * createTableBody to rebuild the TableLayout. Each row's click handler copies its table id, name
 * and note into intTable, vchTable and vchKet. btnedt, btndel and btnsave read those fields, and
 * an empty intTable means no row is selected. Which buttons are shown depends on whether id1_bill
 * is empty.
 */
package com.example.user.kalkul

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wpsoft.id.kalkul.R

class tbf : AppCompatActivity() {
    /**
     * Taken first from the int_table extra, then replaced by the row click handler with the tapped
     * row's table id; search sets it to an empty string.
     */
    private var intTable: String? = null
    private var vchTable: String? = null
    private var vchKet: String? = null

    /**
     * createTableBody dereferences this with !!, so setModels must have stored a list before the
     * table is rebuilt.
     */
    private var models: List<TableModel>? = null
    lateinit var table: TableLayout
    /**
     * The row being built; addCell appends to whatever row holds, so it must be assigned before
     * any addCell call.
     */
    lateinit var row: TableRow
    lateinit var cell: TextView

    lateinit var intn: Intent
    lateinit var saveButton: Button
    lateinit var addButton: Button
    lateinit var editButton: Button
    lateinit var deleteButton: Button
    lateinit var searchEdit: EditText

    lateinit var id1Bill:String
    lateinit var id2Bill:String
    // Any value above 0 blocks adding, editing and deleting tables
    private var accessLevel = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tbf)

        searchEdit=findViewById(R.id.edtxsearch)

        table = findViewById(R.id.tblyt)

        saveButton=findViewById(R.id.btnsave)
        addButton=findViewById(R.id.btnadd)
        editButton=findViewById(R.id.btnedt)
        deleteButton=findViewById(R.id.btndel)

        // An Int is copied by value here, so a later change to utmf.accessLevel does not reach
        // this screen until onCreate runs again.
        accessLevel= utmf.accessLevel

        intn=intent

        // The cast to String throws when the extra is absent, so the caller has to pass both bill
        // ids.
        id1Bill=intn.getStringExtra("id1_bill") as String
        id2Bill=intn.getStringExtra("id2_bill") as String
        intTable=intn.getStringExtra("int_table")

        // With an empty id1_bill the screen offers add, edit and delete; any other value shows
        // only Save, which sends the selected table with both ids.
        if(id1Bill=="") {
            saveButton.visibility= View.GONE
            addButton.visibility= View.VISIBLE
            editButton.visibility= View.VISIBLE
            deleteButton.visibility= View.VISIBLE
        }else{
            saveButton.visibility= View.VISIBLE
            addButton.visibility= View.GONE
            editButton.visibility= View.GONE
            deleteButton.visibility= View.GONE
        }
    }

    /**
     * Runs on first display and again after returning from tef, so the list is fetched anew each
     * time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
            search()
    }


    fun btnsearch(v: View) {
        search()
    }

    fun btnadd(v: View) {
        if (accessLevel>0){
            Toast.makeText(this,resources.getText(R.string.comment5),Toast.LENGTH_SHORT).show()
            return
        }
        // Passes mode "i", id "0" and empty name and note to tef.
        intn = Intent(applicationContext, tef::class.java)
        intn.putExtra("str", "i")
        intn.putExtra("int_table", "0")
        intn.putExtra("vch_table", "")
        intn.putExtra("vch_ket", "")
        startActivity(intn)
    }

    fun btnedt(v: View) {
        if (accessLevel>0){
            Toast.makeText(this,resources.getText(R.string.comment5),Toast.LENGTH_SHORT).show()
            return
        }
        if (intTable=="") {Toast.makeText(this,resources.getText(R.string.comment2),Toast.LENGTH_SHORT).show(); return }


            // Passes mode "u" with the id, name and note copied from the selected row.
            intn = Intent(applicationContext, tef::class.java)
            intn.putExtra("str", "u")
            intn.putExtra("int_table", intTable)
            intn.putExtra("vch_table", vchTable)
            intn.putExtra("vch_ket", vchKet)
            startActivity(intn)
    }

    fun btndel(v:View){
        if (accessLevel>0){
            Toast.makeText(this,resources.getText(R.string.comment5),Toast.LENGTH_SHORT).show()
            return
        }
        if (intTable=="") { Toast.makeText(this,resources.getText(R.string.comment2),Toast.LENGTH_SHORT).show(); return }
        val builder=AlertDialog.Builder(this)
        builder.setTitle("Confirmation")
        builder.setMessage("Are you sure ?")
        // deleteRecord runs only after Yes; the null listener on No just dismisses the dialog.
        builder.setPositiveButton(android.R.string.yes,object:DialogInterface.OnClickListener{
            override fun onClick(di:DialogInterface,i:Int ){
                deleteRecord()
            }
        })
        builder.setNegativeButton(android.R.string.no,null)
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.show()
    }

    fun btnsave(v:View){
        if (intTable=="") { Toast.makeText(this,resources.getText(R.string.comment2),Toast.LENGTH_SHORT).show(); return }
        // The screen closes once the server has saved the table; a failure or an error status
        // keeps it open.
        ApiClient.getClient().create(ApiService::class.java).editNote("billtable",id1Bill,id2Bill,intTable,utmf.deviceId).enqueue(object:Callback<Void>{
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (!response.isSuccessful) {
                    Toast.makeText(applicationContext, "Error ..", Toast.LENGTH_SHORT).show()
                    return
                }
                finish()
            }

            override fun onFailure(call: Call<Void>, e: Throwable) {
                Toast.makeText(applicationContext,"Error ..",Toast.LENGTH_SHORT).show()
            }

        })
    }

    fun btnclose(v:View){
        finish()
    }

    fun setIntTable(intTable: String?) {
        this.intTable = intTable
    }

    fun setVchTable(vchTable: String?) {
        this.vchTable = vchTable
    }

    fun setVchKet(vchKet: String?) {
        this.vchKet = vchKet
    }

    fun search(){
        // The selection is cleared before reloading, so edit, delete and save show comment2 until
        // a row from the new list is tapped.
        intTable=""
        // A new service is created for each call and the request runs asynchronously; Retrofit
        // delivers the callbacks on the main thread, so they may touch views.
        ApiClient.getClient().create(ApiService::class.java).fetchTables(searchEdit.text.toString(),utmf.deviceId).enqueue(object:Callback<List<TableModel>>{
            override fun onResponse(call: Call<List<TableModel>>, response: Response<List<TableModel>>) {
                // Retrofit gives a null body for error statuses too; then the old rows stay on
                // screen while the selection is already cleared.
                if (response.body() == null) { Toast.makeText(applicationContext,"Error ..",Toast.LENGTH_SHORT).show(); return }
                setModels(response.body()); createTableBody()
            }
            override fun onFailure(call: Call<List<TableModel>>, e: Throwable) { Toast.makeText(applicationContext,"Error ..",Toast.LENGTH_SHORT).show() }
        })
    }

    fun deleteRecord(){

        // Mode "d" with empty name and note sends the selected id; any HTTP response, success or
        // error status, reloads the list through onResume.
        ApiClient.getClient().create(ApiService::class.java).editTable("d",intTable,"","",utmf.deviceId).enqueue(object: Callback<Void>{
            override fun onResponse(call: Call<Void>, response: Response<Void>) { onResume() }
            override fun onFailure(call: Call<Void>, e: Throwable) { Toast.makeText(applicationContext,"Error ..",Toast.LENGTH_SHORT).show() }
        })
    }

    fun setModels(list: List<TableModel>?) {
        models = list
    }

    fun createTableBody() {
        // Table id for each row, indexed by the row's view id
        val tableIds = arrayOfNulls<String>(models!!.size)
        // Everything is removed and the header row added first, so data rows sit at child indexes
        // 1 to n.
        table.removeAllViews()
        row = TableRow(this)
        row.setBackgroundColor(resources.getColor(R.color.color1strow))
        // The header cell above the row-number column is blank.
        addCell("", Gravity.RIGHT, Color.TRANSPARENT)
        addCell("Table", Gravity.CENTER, Color.TRANSPARENT)
        addCell("Note", Gravity.CENTER, Color.TRANSPARENT)
        table.addView(row)

        for (i in 0 until models!!.size) {
            row = TableRow(this)
            tableIds[i]= models!![i].getint_table()
            // Example: the third model (i = 2) shows number "3", gets row id 2 and has its id in
            // tableIds[2].
            addCell((i + 1).toString(), Gravity.RIGHT, resources.getColor(R.color.color1strow))
            addCell(models!![i].getvch_table(), Gravity.LEFT, Color.TRANSPARENT)
            addCell(models!![i].getvch_ket(), Gravity.LEFT, Color.TRANSPARENT)

            table.addView(row)
            // The id must equal the index into tableIds, because the click listener reads tableIds
            // by this id.
            row.id = i
            row.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Starts at 1 so the header row keeps its colour; every data row is reset
                    // before the tapped one is highlighted.
                    for (i in 1 until (view.parent as TableLayout).childCount) {
                        (view.parent as TableLayout).getChildAt(i).setBackgroundColor(Color.TRANSPARENT)
                    }
                    view.setBackgroundColor(resources.getColor(R.color.colorselectedrow))
                    setIntTable(tableIds[(view as TableRow).id])
                    // Children 1 and 2 are the name and note cells added above; child 0 holds the
                    // row number.
                    setVchTable((view.getChildAt(1) as TextView).text.toString())
                    setVchKet((view.getChildAt(2) as TextView).text.toString())
                }
            })
        }
    }

    /**
     * Appends one padded cell to the current row; textAlign and colorBg are forced with !!, so a
     * null value throws.
     */
    fun addCell(text: String?, textAlign: Int?, colorBg: Int?) {
        cell = TextView(this)
        cell.text = text
        cell.gravity = textAlign!!
        cell.setPadding(10, 10, 10, 10)
        cell.setBackgroundColor(colorBg!!)
        row.addView(cell)

        // The cast holds because row.addView has already given the cell TableRow.LayoutParams,
        // which is why the margins are set after adding.
        val params = cell.layoutParams as TableRow.LayoutParams
        params.setMargins(5, 5, 5, 5)
        cell.layoutParams = params
    }

}
