/*
 * Shows supcus entries fetched from a server in a table and lets the user pick one row, then
 * either manage the list or attach the picked entry to a bill. onCreate reads the bill ids and
 * chooses which buttons are visible. onResume and the search button call searchSupcus, which
 * clears the selection, fetches entries matching the search text and rebuilds the table through
 * populateTable. Clicking a row stores its id, name and note in fields that btnedt, btndel and
 * btnsave read later. Add and edit hand off to the scef activity, whose changes appear when
 * onResume reloads the list.
 */
package com.example.user.kalkul

import android.content.Intent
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

class scf : AppCompatActivity() {

    lateinit var saveButton: Button
    lateinit var addButton: Button
    lateinit var editButton: Button
    lateinit var deleteButton: Button
    lateinit var table: TableLayout
    /**
     * The row being built. addCell appends to whatever row this holds, so populateTable assigns a
     * new TableRow before each group of addCell calls.
     */
    lateinit var row: TableRow
    lateinit var cell: TextView
    lateinit var bill1Id: String
    lateinit var bill2Id : String
    /**
     * Id of the selected entry. An empty string means nothing is picked, and edit, delete and save
     * refuse to act.
     */
    private var supcusId: String?=null
    private var vchSupcus : String?=null
    private var vchKet : String?=null
    private var supcusList: List<SupcusModel>? =null
    lateinit var searchEdit : EditText
    lateinit var intn : Intent
    /**
     * Any value above zero blocks add, edit and delete. onCreate replaces the default of 3 with
     * utmf.accessLevel.
     */
    private var accessLevel: Int =3

    fun setSupcusId(value: String?) {
        this.supcusId = value
    }
    /**
     * Appends a padded TextView to the current row. The layout params are read only after addView
     * because the row supplies TableRow.LayoutParams there; the margins are set on that object and
     * written back. Both alignment and bg must be non-null or the !! throws.
     */
    fun addCell(text: String?, alignment: Int?, bg: Int?) {
        cell = TextView(this)
        cell.text = text
        cell.gravity = alignment!!
        cell.setPadding(10, 10, 10, 10)
        cell.setBackgroundColor(bg!!)
        row.addView(cell)
        val params = cell.layoutParams as TableRow.LayoutParams
        params.setMargins(5, 5, 5, 5)
        cell.layoutParams = params
    }
    fun setVchSupcus(value : String?) {
        this.vchSupcus = value
    }
    fun setVchKet(value : String?) {
        this.vchKet = value
    }

    fun setSupcusList(list: List<SupcusModel>?){
        this.supcusList =list
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scf)
        searchEdit = findViewById(R.id.edtxsearch)
        table = findViewById(R.id.tblyt)

        saveButton = findViewById(R.id.btnsave)
        addButton = findViewById(R.id.btnadd)
        editButton = findViewById(R.id.btnedt)
        deleteButton = findViewById(R.id.btndel)

        accessLevel = utmf.accessLevel

        intn =getIntent()
        bill1Id= intn.getStringExtra("id1_bill")
        bill2Id= intn.getStringExtra("id2_bill")
        supcusId=intn.getStringExtra("int_supcus")
        // Without a bill the list is managed; with a bill an entry is picked for it
        if (bill1Id=="") {
            saveButton.setVisibility(View.GONE)
            addButton.setVisibility(View.VISIBLE)
            editButton.setVisibility(View.VISIBLE)
            deleteButton.setVisibility(View.VISIBLE)
        } else {
            saveButton.setVisibility(View.VISIBLE)
            addButton.setVisibility(View.GONE)
            editButton.setVisibility(View.GONE)
            deleteButton.setVisibility(View.GONE)
        }
    }
    /**
     * Reloads on every return to the screen, so entries added or edited in scef show up.
     * deleteSupcus also calls this to refresh.
     */
    override fun onResume() {
        super.onResume()
        searchSupcus()
    }
    public fun btnadd(view: View) {
        if (accessLevel>0) {
            Toast.makeText(this, resources.getText(R.string.comment5), Toast.LENGTH_SHORT).show()
            return
        }
        // Opens scef in mode "i" with id "0" and empty name and note. btnedt passes "u" and the
        // selected values instead.
        intn =Intent(applicationContext, scef::class.java)
        intn.putExtra("str","i")
        intn.putExtra("int_supcus","0")
        intn.putExtra("vch_supcus","")
        intn.putExtra("vch_ket","")
        startActivity(intn)
    }
    public fun btnclose(view: View) {
        finish()
    }
    public fun btndel(view: View) {
        if (accessLevel>0) {
            Toast.makeText(this, resources.getText(R.string.comment5), Toast.LENGTH_SHORT).show()
            return
        }
        if (supcusId=="") {
            Toast.makeText(this, resources.getText(R.string.comment2), Toast.LENGTH_SHORT).show()
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Confirmation")
        builder.setMessage("Are you sure ?")
        // The delete call runs only on the positive button. The negative button has no listener
        // and just closes the dialog.
        builder.setPositiveButton(android.R.string.yes) { dialog, whichButton ->
            deleteSupcus()
        }
        builder.setNegativeButton(android.R.string.no, null)
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.show()
    }
    public fun btnedt(view: View) {
        if (accessLevel>0) {
            Toast.makeText(this, resources.getText(R.string.comment5), Toast.LENGTH_SHORT).show()
            return
        }
        if (supcusId=="") {
            Toast.makeText(this, resources.getText(R.string.comment2), Toast.LENGTH_SHORT).show()
            return
        }
        intn=Intent(applicationContext, scef::class.java)
        intn.putExtra("str","u")
        intn.putExtra("int_supcus",supcusId)
        intn.putExtra("vch_supcus",vchSupcus)
        intn.putExtra("vch_ket",vchKet)
        startActivity(intn)
    }
    public fun btnsave(view: View) {
        if (supcusId=="") {
            Toast.makeText(this, resources.getText(R.string.comment2), Toast.LENGTH_SHORT).show()
            return
        }
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        // Sends the two bill ids, the picked id and the device id under "billsupcus". The screen
        // closes only on a successful response; otherwise it stays open so the save can be
        // retried.
        apiService.editNote("billsupcus",bill1Id,bill2Id,supcusId,utmf.deviceId).enqueue(object: Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                Toast.makeText(applicationContext, "Error ..", Toast.LENGTH_SHORT).show()
            }
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (!response.isSuccessful) {
                    Toast.makeText(applicationContext, "Error ..", Toast.LENGTH_SHORT).show()
                    return
                }
                finish()
            }
        })
    }
    public fun btnsearch(view : View) {
        searchSupcus()
    }
    /**
     * Fetches entries matching the search text for this device. The table is rebuilt only when the
     * body is non-null; on an error the old rows stay visible while the selection is already
     * cleared.
     */
    fun searchSupcus() {
        // Clears the selection before reloading, so edit, delete and save refuse to act until a
        // row of the new table is picked.
        supcusId = ""
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        apiService.fetchSupcus(searchEdit.text.toString(), utmf.deviceId)
            .enqueue(object : Callback<List<SupcusModel>> {
                override fun onFailure(call: Call<List<SupcusModel>>, t: Throwable) {
                    Toast.makeText(applicationContext, "Error ..", Toast.LENGTH_SHORT).show()
                }
                override fun onResponse(call: Call<List<SupcusModel>>, response: Response<List<SupcusModel>>) {
                    if (response.body() == null) {
                        Toast.makeText(applicationContext, "Error ..", Toast.LENGTH_SHORT).show()
                        return
                    }
                    setSupcusList(response.body())
                    populateTable()
                }
            })

    }
    /**
     * Sends mode "d" with the selected id and blank texts. Any response, successful or not,
     * triggers a reload through onResume, which also clears the selection.
     */
    fun deleteSupcus() {
        ApiClient.getClient().create(ApiService::class.java)
            .editSupcus("d",supcusId,"","",utmf.deviceId)
            .enqueue(object : Callback<Void> {
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    Toast.makeText(applicationContext, "Error ..", Toast.LENGTH_SHORT).show()
                }
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    onResume()
                }
            })
    }
    /**
     * Rebuilds the table with a header row at index 0 and one row per entry. Each data row's id is
     * its list index, and showIds maps that index back to the entry's id. For example, the third
     * entry gets row id 2 and shows the number 3, and clicking it reads showIds[2].
     */
    fun populateTable() {
        var i =0
        var showIds = arrayOfNulls<String>(supcusList!!.size)
        table.removeAllViews()

        row = TableRow(this)
        row.setBackgroundColor(resources.getColor(R.color.color1strow))

        // Clears the background of every row from index 1 onward so the header keeps its color. It
        // then highlights the clicked row and copies its id and the text of cells 1 and 2 into the
        // selection fields.
        fun onclickRow (row: TableRow) {
            val childcount = (row.parent as TableLayout).childCount
            for (i in 1..childcount-1) {
                val child = (row.parent as TableLayout).getChildAt(i)
                child.setBackgroundColor(0)
            }
            row.setBackgroundColor(resources.getColor(R.color.colorselectedrow))

            // The row id equals the loop index set below, so it indexes showIds directly.
            val id : Int = row.id
            setSupcusId(showIds[id])
            setVchSupcus((row.getChildAt(1) as TextView).text.toString())
            setVchKet((row.getChildAt(2) as TextView).text.toString())

        }

        // Header cells, with an empty first column above the row numbers.
        addCell("",Gravity.RIGHT,0)
        addCell("Customer",Gravity.CENTER,0)
        addCell("Note",Gravity.CENTER,0)
        table.addView(row)

        for (item in supcusList!!.iterator()) {
            row = TableRow(this)
            showIds[i]=item.getint_supcus()
            addCell((i+1).toString(), Gravity.RIGHT, resources.getColor(R.color.color1strow))
            addCell(item.getvch_supcus(), Gravity.LEFT, 0)
            addCell(item.getvch_ket(), Gravity.LEFT, 0)
            table.addView(row)
            // The id is set after addView. Only the click handler reads it.
            row.id=i
            row.setOnClickListener {
                onclickRow(it as TableRow)
            }
            i++
        }
    }
}
